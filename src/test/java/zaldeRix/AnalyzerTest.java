/*
 * Runs the main window through Gui.start, which returns the Analyzer, presses menu commands by
 * label with Gui.click, and answers dialogs with replies queued by Gui.answer. It covers the file
 * and mode at startup, Open, Save and Save As, the prompt for unsaved text before New, Open and
 * Exit, the font choices, the mode kept in AppSettings in the working directory, and the help
 * windows. type sends a KEY_TYPED event straight to the text area, the input that sets Edited.
 */
package zaldeRix;

import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

// The main window's jobs, through Analyzer.main and AnalyzerFrame.
public class AnalyzerTest
{
	@After
	public void tearDown() throws Exception
	{
		Gui.stop();
	}

	static String read( String file ) throws Exception
	{
		return new String( Files.readAllBytes( new File( file ).toPath() ) );
	}

	static void type( Analyzer a )
	{
		a.taText.dispatchEvent( new KeyEvent( a.taText, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x' ) );
	}

	@Test
	public void startsWithTheModeAndTheFileGiven() throws Exception
	{
		Analyzer a = Gui.start( Gui.write( "start.txt", "hello\n" ) );
		assertEquals( "hello\n", a.taText.getText() );
		// currFile holds the path given at startup.
		assertEquals( Gui.TMP + "start.txt", a.currFile.toString() );
		assertEquals( 0, Analyzer.UserMode );
		assertTrue( Analyzer.appFrame.isShowing() );

		// the mode is read from AppSettings; an unreadable file leaves the window untitled
		Files.write( new File( "AppSettings" ).toPath(), "1\n".getBytes() );
		a = Gui.start( Gui.TMP + "missing.txt" );
		assertEquals( 1, Analyzer.UserMode );
		assertEquals( "", a.taText.getText() );
		// A file that cannot be read leaves the text empty and currFile at NEW_FILE.
		assertEquals( Analyzer.NEW_FILE, a.currFile.toString() );

		// an empty settings file still opens the window
		Files.write( new File( "AppSettings" ).toPath(), new byte[0] );
		// Passes as long as startup returns with a zero-byte settings file.
		Gui.start();
	}

	@Test
	public void opensSavesAndSavesAs() throws Exception
	{
		Analyzer a = Gui.start();
		String file = Gui.write( "open.txt", "one\n" );
		Gui.Answers ans = Gui.answer( file );
		Gui.click( Analyzer.MI_OPEN );
		// The reply list records the title of the open dialog.
		assertEquals( "[Open a File]", ans.done().toString() );
		assertEquals( "one\n", a.taText.getText() );

		a.taText.setText( "two\n" );
		// With a current file, Save writes without asking.
		Gui.click( Analyzer.MI_SAVE );
		assertEquals( "two\n", read( file ) );

		ans = Gui.answer( Gui.TMP + "saved.txt" );
		Gui.click( Analyzer.MI_SAVEAS );
		ans.done();
		assertEquals( "two\n", read( Gui.TMP + "saved.txt" ) );
		assertTrue( a.currFile.toString().endsWith( "saved.txt" ) );

		// an unreadable file keeps the text and the name
		ans = Gui.answer( Gui.TMP + "missing.txt" );
		Gui.click( Analyzer.MI_OPEN );
		ans.done();
		// After a failed Open, both the text and the current file name stay as they were.
		assertEquals( "two\n", a.taText.getText() );
		assertTrue( a.currFile.toString().endsWith( "saved.txt" ) );
	}

	@Test
	public void savesAnUntitledTextUnderTheNameAsked() throws Exception
	{
		Analyzer a = Gui.start();
		a.taText.setText( "new\n" );
		Gui.Answers ans = Gui.answer( Gui.TMP + "untitled.txt" );
		Gui.click( Analyzer.MI_SAVE );
		// With no current file, Save asks for a name with the Save File As dialog.
		assertEquals( "[Save File As]", ans.done().toString() );
		assertEquals( "new\n", read( Gui.TMP + "untitled.txt" ) );
	}

	@Test
	public void asksToSaveEditedTextBeforeNewOpenAndExit() throws Exception
	{
		Analyzer a = Gui.start( Gui.write( "edit.txt", "old\n" ) );
		type( a );
		assertTrue( a.Edited );
		// Cancel keeps the text, and asks again next time
		String text = a.taText.getText();
		Gui.Answers ans = Gui.answer( JOptionPane.CANCEL_OPTION );
		Gui.click( Analyzer.MI_NEW );
		ans.done();
		// Cancel changes nothing, and Edited stays set, so the next New asks again.
		assertEquals( text, a.taText.getText() );
		ans = Gui.answer( JOptionPane.NO_OPTION );
		Gui.click( Analyzer.MI_NEW );
		assertTrue( ans.done().toString().startsWith( "[Data on text area is not yet saved." ) );
		// No discards the edits and clears the area.
		assertEquals( "", a.taText.getText() );

		// Yes with the save dialog cancelled keeps the text, and asks again next time
		type( a );
		a.taText.setText( "kept\n" );
		// Yes followed by a null path, a cancelled save dialog, keeps the text.
		ans = Gui.answer( JOptionPane.YES_OPTION, null );
		Gui.click( Analyzer.MI_NEW );
		ans.done();
		assertEquals( "kept\n", a.taText.getText() );
		// Yes saves the edited text first, then opens the file chosen
		ans = Gui.answer( JOptionPane.YES_OPTION, Gui.TMP + "kept.txt", Gui.TMP + "edit.txt" );
		Gui.click( Analyzer.MI_OPEN );
		assertEquals( 3, ans.done().size() );
		assertEquals( "kept\n", read( Gui.TMP + "kept.txt" ) );
		assertEquals( "old\n", a.taText.getText() );

		type( a );
		// Turns System.exit into a SecurityException so the test keeps running; the empty
		// checkPermission allows everything else.
		System.setSecurityManager( new SecurityManager()
		{
			public void checkPermission( Permission p ) { }
			public void checkExit( int status ) { throw new SecurityException( "exit " + status ); }
		} );
		// The first Exit is cancelled and stays; the second answers No and exits with status 0.
		ans = Gui.answer( JOptionPane.CANCEL_OPTION, JOptionPane.NO_OPTION );
		try {
			Gui.click( Analyzer.MI_EXIT ); // Cancel stays
			Gui.click( Analyzer.MI_EXIT );
			fail( "Exit did not end the program" );
		}
		catch ( SecurityException e ) { assertEquals( "exit 0", e.getMessage() ); }
		finally { System.setSecurityManager( null ); }
		assertEquals( 2, ans.done().size() );
	}

	@Test
	public void fontChoicesSetTheTextFont() throws Exception
	{
		Analyzer a = Gui.start();
		Choice c = a.cFontSizes;
		c.select( "24" );
		// Choice.select fires no item event, so the event is sent by hand.
		c.dispatchEvent( new ItemEvent( c, ItemEvent.ITEM_STATE_CHANGED, "24", ItemEvent.SELECTED ) );
		assertEquals( 24, a.taText.getFont().getSize() );
		c = a.cFontNames;
		// The last font name, which can differ from the default.
		c.select( c.getItemCount() - 1 );
		c.dispatchEvent( new ItemEvent( c, ItemEvent.ITEM_STATE_CHANGED, c.getSelectedItem(), ItemEvent.SELECTED ) );
		assertEquals( c.getSelectedItem(), a.taText.getFont().getName() );
	}

	@Test
	public void modesAreKeptInAppSettings() throws Exception
	{
		Gui.start();
		Gui.click( Analyzer.ADVANCED );
		// Advanced writes 1 to AppSettings.
		assertEquals( "1", read( "AppSettings" ).trim() );
		// Reset so that the restart must read the mode back from the file.
		Analyzer.UserMode = 0;
		Gui.start();
		assertEquals( 1, Analyzer.UserMode );
		Gui.click( Analyzer.BEGINNER );
		assertEquals( 0, Analyzer.UserMode );
		assertEquals( "0", read( "AppSettings" ).trim() );
	}

	@Test
	public void helpItemsShowTheManual() throws Exception
	{
		Gui.start();
		String[] items = { Analyzer.COMP_MA, Analyzer.FSM_AN, Analyzer.FSM_DE, Analyzer.DEV_HELP };
		String[] titles = { "COMPLETE USER MANUAL", "HELP ON DECADA ANALYSIS", "HELP ON DECADA DESIGNER", "Help for Developers" };
		String[] texts = { "DECADA Analyzer - Complete User Manual", "DECADA Analysis", "DECADA Design", "Help for Developers" };
		for ( int i = 0; i < items.length; i++ )
		{
			Gui.click( items[i] );
			Vector v = Gui.frames( titles[i] );
			assertEquals( 1, v.size() );
			// Component 0 of the help frame is its Tutorial panel.
			Tutorial t = (Tutorial)( (Frame)v.elementAt( 0 ) ).getComponent( 0 );
			assertTrue( t.taText.getText().startsWith( texts[i] ) );
		}
		// a manual that can't be read is said in the window
		assertTrue( ( (Tutorial)new TutorialFrame( new Tutorial(), "T", "../manual/none.tex" ).getComponent( 0 ) )
			.taText.getText().startsWith( "Cannot read ../manual/none.tex" ) );
	}
}
