package zaldeRix;

import java.awt.Button;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

// Gui:
//
// Starts the program as Analyzer.main does, uses its menus and buttons, and
// answers its dialogs from a thread of its own. Tests run in bin/.
//
public class Gui
{
	public static final String TMP = "../target/gui/";
	static byte[] settings;

	public static Analyzer start( String... args ) throws Exception
	{
		// Read only on the first start, so a restart keeps the bytes found before any test ran.
		if ( settings == null )
			settings = Files.readAllBytes( new File( "AppSettings" ).toPath() );
		new File( TMP ).mkdirs();
		Analyzer.main( args );
		return (Analyzer)Analyzer.appFrame.getComponent( 0 );
	}

	// Writes a file under TMP and gives its name.
	public static String write( String name, String text ) throws IOException
	{
		FileWriter fw = new FileWriter( TMP + name );
		fw.write( text );
		fw.close();
		return TMP + name;
	}

	// Closes every window and puts AppSettings back as it was found.
	public static void stop() throws Exception
	{
		for ( Window w : Window.getWindows() )
			w.dispose();
		if ( settings != null )
			Files.write( new File( "AppSettings" ).toPath(), settings );
	}

	// click():
	//
	// Sends the action of the main window's menu item or button with this label.
	//
	public static void click( String label ) throws Exception
	{
		MenuBar mb = Analyzer.appFrame.getMenuBar();
		for ( int i = 0; i < mb.getMenuCount(); i++ )
		{
			Menu m = mb.getMenu( i );
			for ( int j = 0; j < m.getItemCount(); j++ )
				if ( m.getItem( j ).getLabel().equals( label ) )
				{
					send( m.getItem( j ) );
					return;
				}
		}
		send( find( Analyzer.appFrame, Button.class, label ) );
	}

	// send(): on the event thread, as a click does, then lets the windows it made show.
	static void send( final Object source ) throws Exception
	{
		final ActionEvent ae = new ActionEvent( source, ActionEvent.ACTION_PERFORMED, label( source ) );
		try {
			EventQueue.invokeAndWait( new Runnable()
			{
				public void run()
				{
					if ( source instanceof MenuItem )
						( (MenuItem)source ).dispatchEvent( ae );
					else
						( (Button)source ).dispatchEvent( ae );
				}
			} );
		}
		catch ( InvocationTargetException e )
		{
			if ( e.getCause() instanceof Error )
				throw (Error)e.getCause();
			// Runnable.run throws no checked exception, so the cause is always an Error or a
			// RuntimeException.
			throw (RuntimeException)e.getCause();
		}
		// Events the listener posted, such as a window showing, are queued ahead of this empty
		// task, so they have run by the time it returns.
		EventQueue.invokeAndWait( new Runnable() { public void run() { } } );
	}

	static String label( Object c )
	{
		if ( c instanceof AbstractButton )
			return ( (AbstractButton)c ).getText();
		return c instanceof MenuItem ? ( (MenuItem)c ).getLabel() : ( (Button)c ).getLabel();
	}

	// find(): the first component of the type, inside c, whose label is given (any when null).
	public static Object find( Container c, Class type, String label )
	{
		for ( int i = 0; i < c.getComponentCount(); i++ )
		{
			Object o = c.getComponent( i );
			// label() runs only when a label is given, so type must then be an AbstractButton,
			// MenuItem or Button.
			if ( type.isInstance( o ) && ( label == null || label.equals( label( o ) ) ) )
				return o;
			if ( o instanceof Container && ( o = find( (Container)o, type, label ) ) != null )
				return o;
		}
		return null;
	}

	// The showing frames whose title holds the text.
	public static Vector frames( String title )
	{
		Vector v = new Vector();
		for ( Frame f : Frame.getFrames() )
			if ( f.isShowing() && f.getTitle().indexOf( title ) != -1 )
				v.addElement( f );
		return v;
	}

	// answer():
	//
	// Answers the next dialogs in turn: a file dialog with a path (null cancels),
	// an option pane with its value, or its input when it asks for one. The
	// messages of the option panes, and the file dialogs' titles, are kept.
	//
	public static Answers answer( Object... values )
	{
		// The thread has to be running before the click. click() stays in invokeAndWait until the
		// listener returns, and that happens only after its modal dialog closes. The modal dialog
		// keeps pumping events, so this thread's invokeAndWait calls still get through.
		Answers a = new Answers( values );
		a.start();
		return a;
	}

	public static class Answers extends Thread
	{
		Object[] values;
		public Vector messages = new Vector();
		Vector seen = new Vector();

		Answers( Object[] values ) { this.values = values; }

		public void run()
		{
			for ( int i = 0; i < values.length; i++ )
				for ( long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; )
				{
					try {
						Thread.sleep( 200 ); // lets a dialog found showing finish showing first
						final Object value = values[i];
						final boolean[] done = { false };
						EventQueue.invokeAndWait( new Runnable()
						{
							public void run() { done[0] = answerOne( value ); }
						} );
						if ( done[0] )
							break;
					}
					catch ( Exception e ) { return; }
				}
		}

		boolean answerOne( Object value )
		{
			for ( Window w : Window.getWindows() )
			{
				// seen keeps a dialog from being answered twice while it is still closing at the
				// next poll.
				if ( !w.isShowing() || seen.contains( w ) )
					continue;
				if ( w instanceof FileDialog )
				{
					FileDialog fd = (FileDialog)w;
					messages.addElement( fd.getTitle() );
					if ( value != null )
					{
						// The absolute form gives a parent even for a bare name: "mine" run from
						// bin/ gives directory ".../bin/" and file "mine".
						File f = new File( (String)value ).getAbsoluteFile();
						fd.setDirectory( f.getParent() + File.separator );
						fd.setFile( f.getName() );
					}
					else
						fd.setFile( null );
					seen.addElement( w );
					fd.setVisible( false );
					return true;
				}
				if ( w instanceof JDialog && find( w, JOptionPane.class, null ) != null )
				{
					JOptionPane pane = (JOptionPane)find( w, JOptionPane.class, null );
					messages.addElement( String.valueOf( pane.getMessage() ) );
					seen.addElement( w );
					// An input pane takes a String as its input and is then answered OK. Any other
					// value, such as a boxed JOptionPane.OK_OPTION, becomes the answer itself.
					if ( pane.getWantsInput() && value instanceof String )
					{
						pane.setInputValue( value );
						value = JOptionPane.OK_OPTION;
					}
					pane.setValue( value );
					return true;
				}
			}
			return false;
		}

		// Waits for the answers and gives the messages seen.
		public Vector done() throws InterruptedException
		{
			// Waits at most 20 seconds, then gives the messages so far even if the thread still
			// runs.
			join( 20000 );
			return messages;
		}
	}
}
