/*
 * Tests the program end to end through Gui: each test starts Analyzer, clicks menu entries and
 * answers the dialogs that Run opens, then checks the text area, the frames shown or the results
 * files under ../data. An Answers thread must be running before a click that opens a modal dialog,
 * because that click does not return until the dialog closes. tearDown undoes what each test
 * leaves behind.
 */
package zaldeRix;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.MenuItem;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

// Application functions and Run, through the applet's listener as AnalyzerFrame joins it.
public class RunTest
{
	static final String REACH = "Reachable States", PRODUCT = "Synchronous Product";

	@After
	public void tearDown() throws Exception
	{
		// Disposes every window and writes the saved AppSettings back. Then the results files the
		// runs may have written are deleted.
		Gui.stop();
		for ( String name : new String[] { "reach", "product", "mine" } )
			new File( "../data/" + name + ".results" ).delete();
	}

	static String read( String file ) throws Exception
	{
		return new String( Files.readAllBytes( new File( file ).toPath() ) );
	}

	static Vector run( Object... answers ) throws Exception
	{
		// Started first, since Gui.click blocks on the event thread while a modal dialog opened by
		// Run is showing.
		Gui.Answers ans = Gui.answer( answers );
		Gui.click( Analyzer.MI_RUN );
		// Waits up to 20 seconds, then gives the option pane messages and file dialog titles in
		// the order they were answered.
		return ans.done();
	}

	@Test
	public void runBeforeChoosingAFunctionSaysSo() throws Exception
	{
		Gui.start();
		// A single OK closes the one message Run shows when no function has been chosen.
		assertEquals( "[Please choose an application function to be run before clicking \"Run\"]",
			run( JOptionPane.OK_OPTION ).toString() );
	}

	@Test
	public void choosingAFunctionOpensItsInputAndHelpWindowsInBeginnerMode() throws Exception
	{
		Analyzer a = Gui.start();
		Gui.click( Analyzer.BEGINNER );
		// Choosing the same function a second time must not add windows: the counts stay at two
		// input windows and one help window.
		for ( int i = 0; i < 2; i++ )
		{
			Gui.click( PRODUCT );
			assertEquals( 2, Gui.frames( "Input Window" ).size() );
			assertEquals( 1, Gui.frames( "Help Window" ).size() );
		}
		Frame door = (Frame)Gui.frames( "Input Window-door" ).elementAt( 0 );
		Frame lock = (Frame)Gui.frames( "Input Window-lock" ).elementAt( 0 );
		// The lock window sits right of the main frame, just below the door window.
		assertEquals( Analyzer.appFrame.getX() + Analyzer.appFrame.getWidth(), lock.getX() );
		assertEquals( door.getY() + door.getHeight(), lock.getY() );
		assertTrue( ( (Tutorial)Gui.find( (Frame)Gui.frames( "Help Window" ).elementAt( 0 ), Tutorial.class, null ) )
			.taText.getText().startsWith( PRODUCT ) );
		Gui.send( Gui.find( lock, java.awt.Button.class, Analyzer.MI_SHOWGRAPHIC ) );
		assertEquals( 1, Gui.frames( "../data/lock" ).size() );

		// an entry may have more than five inputs
		a.readFiletoVar( Gui.write( "six", "Six;a;reach;reach.tex;door,lock,door,lock,door,lock\n" ) );
		// Not on the menu bar, so it is sent straight to a listener of the analyzer.
		MenuItem six = new MenuItem( "Six" );
		six.addActionListener( a.new AnalyzerActionListener() );
		Gui.send( six );
		assertEquals( 6, Gui.frames( "Input Window" ).size() );

		Gui.stop();
		Gui.start();
		Gui.click( Analyzer.ADVANCED );
		Gui.click( REACH );
		// In advanced mode no input or help window opens.
		assertEquals( 0, Gui.frames( "Window" ).size() );
	}

	@Test
	public void runWithTheDefaultFilesShowsTheResult() throws Exception
	{
		Analyzer a = Gui.start();
		Gui.click( REACH );
		// NO_OPTION keeps the default inputs; the reach result lands in the text area, not in a
		// frame.
		run( JOptionPane.NO_OPTION );
		assertEquals( read( "../data/door" ), a.taText.getText() );
		assertEquals( 0, Gui.frames( "results" ).size() );

		Gui.click( PRODUCT );
		run( JOptionPane.NO_OPTION );
		assertEquals( read( "../data/door" ), read( "../data/product.results" ) );
		assertEquals( 1, Gui.frames( "../data/product.results" ).size() );
	}

	@Test
	public void runWithTheFilesPickedShowsTheirResult() throws Exception
	{
		Analyzer a = Gui.start();
		Gui.click( PRODUCT );
		// In order: YES to pick files, OK to a message, two file paths, then "mine" typed as the
		// output name; the first file dialog's title is the third message.
		Vector messages = run( JOptionPane.YES_OPTION, JOptionPane.OK_OPTION, "../data/lock", "../data/door", "mine" );
		assertEquals( "Pick a file", messages.elementAt( 2 ) );
		assertEquals( read( "../data/lock" ), a.taText.getText() );
		assertEquals( ".." + File.separator + "data" + File.separator + "mine.results", a.currFile.toString() );
	}

	@Test
	public void refreshReadsTheResultAgain() throws Exception
	{
		Analyzer a = Gui.start();
		Gui.click( REACH );
		run( JOptionPane.NO_OPTION );
		// Overwrites the result so Refresh must read the file again.
		Files.write( new File( "../data/reach.results" ).toPath(), "changed\n".getBytes() );
		Gui.click( Analyzer.MI_REFRESH );
		assertEquals( "changed\n", a.taText.getText() );
	}

	@Test
	public void runWithAMissingInputSaysItDidNotTerminate() throws Exception
	{
		Gui.start();
		Gui.click( REACH );
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// Captures what the run prints, and finally restores System.out even if the run throws.
		System.setOut( new PrintStream( console, true ) );
		Vector messages;
		try {
			// No file named none is written under TMP; the fifth answer closes the error message.
			messages = run( JOptionPane.YES_OPTION, JOptionPane.OK_OPTION, Gui.TMP + "none", "mine", JOptionPane.OK_OPTION );
		}
		finally { System.setOut( out ); }
		assertTrue( messages.elementAt( 4 ).toString().startsWith( "The executable file \"decada\" did not terminate properly." ) );
		assertTrue( console.toString().contains( "decada: cannot read input file" ) );
	}

	@Test
	public void menuFileHoldsAFunctionALine() throws Exception
	{
		Vector menu = new Vector();
		// Reads the menu file into the vector, one MenuInfo for each function line.
		new ReadFileVar( AnalyzerFrame.MENU_FILE, menu );
		assertEquals( 2, menu.size() );
		MenuInfo m = (MenuInfo)menu.elementAt( 1 );
		assertEquals( PRODUCT, m.gettitle() );
		assertEquals( "p", m.getparameter() );
		assertEquals( "product", m.getoutput() );
		assertEquals( "product.tex", m.gethelpfile() );
		assertEquals( 2, m.getinputsize() );
		assertEquals( "lock", m.getinputstring( 1 ) );
		assertEquals( 1, ( (MenuInfo)menu.elementAt( 0 ) ).getinputsize() );
	}
}
