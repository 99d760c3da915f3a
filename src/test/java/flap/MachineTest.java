/*
 * Tests machine files from end to end: Show Graphic on the main window, the State Machine designer
 * and its Save As, reopening a saved file, and MyFileReader's errors. describe lists state names
 * and then from-label->to for each transition, in vector order, so one string compares a whole
 * machine. drag sends a press and a release straight to the Diagram; equal points make a click.
 */
package flap;

import static org.junit.Assert.*;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

import zaldeRix.Gui;

// Machine files, Show Graphic and the designer, through Analyzer's listener and MainMenu.
public class MachineTest
{
	@After
	public void tearDown() throws Exception
	{
		Gui.stop();
	}

	static Machine shown( String title )
	{
		Vector v = Gui.frames( title );
		assertEquals( 1, v.size() );
		return (Machine)v.elementAt( 0 );
	}

	static String describe( Diagram d )
	{
		String s = "";
		for ( int i = 0; i < d.theStates.size(); i++ )
			s += ( (State)d.theStates.elementAt( i ) ).name + " ";
		for ( int i = 0; i < d.theTransitions.size(); i++ )
		{
			Transition t = (Transition)d.theTransitions.elementAt( i );
			s += t.from.name + "-" + t.label + "->" + t.to.name + " ";
		}
		return s.trim();
	}

	static void drag( Diagram d, int x1, int y1, int x2, int y2 )
	{
		d.dispatchEvent( new MouseEvent( d, MouseEvent.MOUSE_PRESSED, 0, 0, x1, y1, 1, false ) );
		d.dispatchEvent( new MouseEvent( d, MouseEvent.MOUSE_RELEASED, 0, 0, x2, y2, 1, false ) );
	}

	@Test
	public void showGraphicDrawsTheOpenedMachine() throws Exception
	{
		Gui.Answers ans = Gui.answer( JOptionPane.OK_OPTION );
		Gui.start();
		Gui.click( "Show Graphic" );
		// With no file open, Show Graphic only reports that.
		assertEquals( "[No file is currently opened on the main window]", ans.done().toString() );

		Gui.start( "../data/door" );
		Gui.click( "Show Graphic" );
		// States and transitions appear in the order the file lists them.
		assertEquals( "closed opened locked closed-open->opened opened-close->closed closed-lock->locked locked-open->opened",
			describe( shown( "../data/door" ).d ) );
	}

	@Test
	public void designerMakesAMachineThatIsSavedAndShownAgain() throws Exception
	{
		Gui.start();
		Gui.click( "State Machine" );
		Machine m = shown( "FSM Designer" );
		// Clicks on empty space make q0, q1 and q2, each named by the state count so far.
		drag( m.d, 50, 50, 50, 50 );
		drag( m.d, 200, 50, 200, 50 );
		drag( m.d, 200, 200, 200, 200 );
		// One reply for each of the four drags that end on a state.
		Gui.Answers ans = Gui.answer( "a", "b", "c", JOptionPane.CANCEL_OPTION );
		// (205,55) lies within R of q1 at (200,50): 25 + 25 = 50 ≤ 400, so this makes q0-a->q1.
		drag( m.d, 50, 50, 205, 55 );
		drag( m.d, 200, 50, 200, 200 );
		// (210,190) lies within R of q2: 100 + 100 = 200 ≤ 400, so the press and the release are
		// on the same state and c becomes a self-loop.
		drag( m.d, 200, 200, 210, 190 );
		// Cancel returns a null label, so no transition is added.
		drag( m.d, 50, 50, 200, 200 );
		assertEquals( 4, ans.done().size() );
		String machine = "q0 q1 q2 q0-a->q1 q1-b->q2 q2-c->q2";
		assertEquals( machine, describe( m.d ) );

		Menu file = m.getMenuBar().getMenu( 0 );
		MenuItem saveAs = file.getItem( 0 );
		ans = Gui.answer( Gui.TMP + "designed" );
		// Fires the Save As listener directly; the queued path answers its file dialog.
		saveAs.dispatchEvent( new ActionEvent( saveAs, ActionEvent.ACTION_PERFORMED, saveAs.getLabel() ) );
		ans.done();

		ans = Gui.answer( Gui.TMP + "designed" );
		Gui.click( "Open" );
		ans.done();
		Gui.click( "Show Graphic" );
		Vector v = Gui.frames( "designed" );
		// Both the retitled designer window and the window Show Graphic just opened match the
		// name; the read-back is checked on element 1.
		assertEquals( 2, v.size() );
		assertEquals( machine, describe( ( (Machine)v.elementAt( 1 ) ).d ) );
	}

	@Test
	public void showGraphicOfAnotherFileSaysSo() throws Exception
	{
		Gui.start( Gui.write( "text.txt", "hello world\n" ) );
		Gui.Answers ans = Gui.answer( JOptionPane.OK_OPTION );
		Gui.click( "Show Graphic" );
		// The reader's message names the file and the first line it rejects.
		assertEquals( "[" + Gui.TMP + "text.txt is not a machine file: hello world]", ans.done().toString() );
		assertEquals( 0, Gui.frames( "text.txt" ).size() );
		// No machine window opened, and the main window is still the only one.
		assertEquals( 1, Gui.frames( "DECADA Analyzer" ).size() );
	}

	@Test
	public void readerErrors() throws Exception
	{
		MyFileReader r = new MyFileReader();
		try {
			r.read( Gui.TMP + "none" );
			fail();
		} catch ( IOException e ) { assertTrue( e.getMessage().startsWith( Gui.TMP + "none" ) ); }
		// In order: three tokens, a y that is not a number, a trans naming the unread state b, and
		// an unknown kind.
		String[] bad = { "state a 1\n", "state a 1 y\n", "state a 1 2\ntrans a x b\n", "edge a x a\n" };
		for ( int i = 0; i < bad.length; i++ )
			try {
				r.read( Gui.write( "bad", bad[i] ) );
				fail( bad[i] );
			} catch ( IOException e ) { assertTrue( e.getMessage().startsWith( Gui.TMP + "bad is not a machine file" ) ); }
		// A blank-only file reads without error; the failed reads never set a, so it is still
		// null.
		r.read( Gui.write( "empty", "\n" ) );
		assertNull( r.a );
	}
}
