/*
 * Drives the controllability/masking table through the Tools menu and InputFileFrame, using a copy
 * of ../data/door under Gui.TMP. The helpers act the way a user would: ask fills in and submits
 * the input frame, press clicks a labelled button, and table finds the table window by its title,
 * the events-file path. The table's components are indexed in row order, three per event and
 * supervisor: a controllability checkbox, a mask checkbox and a mask text field, so (event *
 * supervisors + supervisor) * 3 + k picks one.
 */
package flap;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import zaldeRix.Gui;

// The controllability/masking table, through InputFileFrame as the Tools menu reaches it.
public class ContMaskTest
{
	static final String FILE = Gui.TMP + "door";

	@Before
	public void setUp() throws Exception
	{
		Gui.start();
		Files.copy( new File( "../data/door" ).toPath(), new File( FILE ).toPath(), StandardCopyOption.REPLACE_EXISTING );
		// With no events file, OK takes the new-table branch and uses the count field.
		new File( FILE + "_events" ).delete();
	}

	@After
	public void tearDown() throws Exception
	{
		Gui.stop();
	}

	// Tools > Controllability/Masking Table, then OK with the file and count given.
	static InputFileFrame ask( String file, String supervisors ) throws Exception
	{
		Gui.click( "Controllability/Masking Table" );
		// The first frame with this title is the one just opened.
		InputFileFrame in = (InputFileFrame)Gui.frames( "Controllability/Masking Table" ).elementAt( 0 );
		in.fileField.setText( file );
		in.supervisorsField.setText( supervisors );
		press( in, "OK" );
		return in;
	}

	static void press( Container c, String label )
	{
		( (JButton)Gui.find( c, JButton.class, label ) ).doClick();
	}

	static boolean mainEnabled()
	{
		return ( (Frame)Gui.frames( "DECADA Analyzer" ).elementAt( 0 ) ).isEnabled();
	}

	static ContMaskTableWindow table()
	{
		// Null when no table window is open, as the error cases expect.
		Vector v = Gui.frames( FILE + "_events" );
		return v.isEmpty() ? null : (ContMaskTableWindow)v.elementAt( 0 );
	}

	@Test
	public void newTableHasARowPerEventAndThreeControlsPerSupervisor() throws Exception
	{
		InputFileFrame in = ask( FILE, "2" );
		ContMaskTableWindow t = table();
		assertEquals( "[open, close, lock]", t.theEventsVect.toString() );
		// 3 events × 2 supervisors × 3 controls gives 18.
		assertEquals( 3 * 2 * 3, t.theComponents.size() );
		// OK disposed the input frame, and the main window stays disabled while the table is open.
		assertFalse( in.isShowing() );
		assertFalse( mainEnabled() );
	}

	@Test
	public void maskIdFillsAndEmptiesTheValue() throws Exception
	{
		ask( FILE, "2" );
		ContMaskTableWindow t = table();
		// close is event 1 and the second supervisor has index 1: (1 * 2 + 1) * 3 + 1 = 10, its
		// mask checkbox; 11 is its text field.
		JCheckBox id = (JCheckBox)t.theComponents.elementAt( 3 * 2 + 4 ); // second row, second supervisor
		id.setSelected( true );
		// Checking the mask box fills in the event's own name; unchecking empties the field again.
		assertEquals( "close", ( (JTextField)t.theComponents.elementAt( 3 * 2 + 5 ) ).getText() );
		id.setSelected( false );
		assertEquals( "", ( (JTextField)t.theComponents.elementAt( 3 * 2 + 5 ) ).getText() );
	}

	@Test
	public void saveWritesTheEventsFileThatIsRestored() throws Exception
	{
		ask( FILE, "2" );
		ContMaskTableWindow t = table();
		Gui.Answers ans = Gui.answer( JOptionPane.OK_OPTION );
		press( t, "Save" );
		// With empty mask fields Save gives one message and writes no file.
		assertEquals( "[Please make sure the masking value for each event and supervisor is entered.]", ans.done().toString() );
		assertFalse( new File( FILE + "_events" ).exists() );

		( (JCheckBox)t.theComponents.elementAt( 0 ) ).setSelected( true );  // open uncontrollable for supervisor 1
		// i runs 1, 4, …, 16 over every mask checkbox, which fills each field with its event name;
		// index 5, open's second supervisor, is then set to "m".
		for ( int i = 1; i < t.theComponents.size(); i += 3 )
			( (JCheckBox)t.theComponents.elementAt( i ) ).setSelected( true );
		( (JTextField)t.theComponents.elementAt( 5 ) ).setText( "m" );
		press( t, "Save" );
		assertFalse( t.isShowing() );
		assertTrue( mainEnabled() );
		// The first line holds the supervisor count and the event count, then a blank line, then
		// one line per event with cont::mask for each supervisor; open's 0 comes from the box
		// checked at index 0, and each unchecked box saves 1.
		assertEquals( "2 3\n\nopen 0::open\t 1::m\t\nclose 1::close\t 1::close\t\nlock 1::lock\t 1::lock\t",
			new String( Files.readAllBytes( new File( FILE + "_events" ).toPath() ) ) );

		// "x" would fail to parse, but the events file now exists, so the saved count of 2
		// applies.
		ask( FILE, "x" ); // the saved count is used
		t = table();
		assertTrue( ( (JCheckBox)t.theComponents.elementAt( 0 ) ).isSelected() );
		// Index 3 is open's second-supervisor checkbox, saved as 1 and so restored unchecked.
		assertFalse( ( (JCheckBox)t.theComponents.elementAt( 3 ) ).isSelected() );
		assertTrue( ( (JCheckBox)t.theComponents.elementAt( 1 ) ).isSelected() );
		assertFalse( ( (JCheckBox)t.theComponents.elementAt( 4 ) ).isSelected() );
		assertEquals( "m", ( (JTextField)t.theComponents.elementAt( 5 ) ).getText() );
		// 17 is the last field: lock, second supervisor.
		assertEquals( "lock", ( (JTextField)t.theComponents.elementAt( 17 ) ).getText() );
	}

	@Test
	public void cancelClosesTheTable() throws Exception
	{
		ask( FILE, "1" );
		ContMaskTableWindow t = table();
		press( t, "Cancel" );
		assertFalse( t.isShowing() );
		assertTrue( mainEnabled() );

		ask( FILE, "1" );
		t = table();
		// Sends the same event as the title bar's close.
		t.dispatchEvent( new WindowEvent( t, WindowEvent.WINDOW_CLOSING ) ); // the title bar's close
		assertFalse( t.isShowing() );
		assertTrue( mainEnabled() );
	}

	@Test
	public void restoreTakesTheEventsTheFileHas() throws Exception
	{
		Frame main = (Frame)Gui.frames( "DECADA Analyzer" ).elementAt( 0 );
		// With no events file, the two-argument constructor builds one supervisor: 3 × 1 × 3 = 9;
		// the restart then drops that window.
		assertEquals( 3 * 3, new ContMaskTableWindow( main, FILE ).theComponents.size() ); // no events file yet
		Gui.stop();
		Gui.start();

		// The file names open and shut, while the machine has open, close and lock.
		Files.write( new File( FILE + "_events" ).toPath(), "1 2\n\nopen 0::o\t\nshut 1::shut\t".getBytes() );
		ask( FILE, "1" );
		ContMaskTableWindow t = table();
		// open's row takes the file's 0 and "o"; close's box (index 3) and lock's field (index 8)
		// keep their new-table values, and shut's entry fills no row.
		assertTrue( ( (JCheckBox)t.theComponents.elementAt( 0 ) ).isSelected() );
		assertEquals( "o", ( (JTextField)t.theComponents.elementAt( 2 ) ).getText() );
		assertFalse( ( (JCheckBox)t.theComponents.elementAt( 3 ) ).isSelected() );
		assertEquals( "", ( (JTextField)t.theComponents.elementAt( 8 ) ).getText() );
	}

	@Test
	public void mistakesAreSaidAndTheWindowStays() throws Exception
	{
		// An empty path, a missing file, a count of 0 and a count that is not a number each give
		// exactly one message and open no table.
		String[][] asks = { { "", "1" }, { Gui.TMP + "none", "1" }, { FILE, "0" }, { FILE, "two" } };
		for ( int i = 0; i < asks.length; i++ )
		{
			Gui.Answers ans = Gui.answer( JOptionPane.OK_OPTION );
			InputFileFrame in = ask( asks[i][0], asks[i][1] );
			assertEquals( 1, ans.done().size() );
			assertTrue( in.isShowing() );
			assertNull( table() );
			// The frame stays open after an error, so it is disposed here.
			in.dispose();
		}
	}
}
