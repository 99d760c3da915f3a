package zaldeRix;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// TutorialFrame:
//
// A window with a title showing a file in the given panel; it shows itself
// once the action that made it, which may still place it, is over, and
// closing it closes this window alone.
//
public class TutorialFrame extends Frame
{
	static final long serialVersionUID = 1L;

	public TutorialFrame( Tutorial t, String title, String file )
	{
		super( title );
		add( "Center", t );
		// The file is loaded before the window appears.
		t.load( file );
		addWindowListener( new WindowAdapter()
		{
			public void windowClosing( WindowEvent we )
			{
				// Only this window closes, and the program goes on.
				dispose();
			}
		} );
		setSize( 480, 320 );
		// Showing is deferred to after the current event, so the code that made the window can
		// still place it.
		EventQueue.invokeLater( new Runnable()
		{
			public void run() { setVisible( true ); }
		} );
	}
}
