package zaldeRix;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// AnalyzerFrame:
//
// The main window: hosts the Analyzer applet when it runs as an application.
//
public class AnalyzerFrame extends Frame
{
	static final long serialVersionUID = 1L;

	// The application functions, one per line, read at start into the applet's MENU.
	static String MENU_FILE = "AppFunctions";

	public AnalyzerFrame( final Analyzer applet, String fileName )
	{
		super( "DECADA Analyzer" );
		// This is set before init() runs, so init() sees the application case.
		applet.inAnApplet = false;
		applet.init();
		add( "Center", applet );
		add( "South", applet.statusBar );

		// One listener serves every menu item. It tells items apart by their labels.
		ActionListener aal = applet.new AnalyzerActionListener();
		MenuBar mb = new MenuBar();
		mb.add( makeMenu( "File", new String[] { Analyzer.MI_NEW, Analyzer.MI_OPEN,
			Analyzer.MI_SAVE, Analyzer.MI_SAVEAS, Analyzer.MI_EXIT }, aal ) );
		mb.add( makeMenu( "Mode", new String[] { Analyzer.BEGINNER, Analyzer.ADVANCED }, aal ) );
		mb.add( makeMenu( "Tools", new String[] { Analyzer.STATE_MACHINE,
			Analyzer.CONT_MASK_TABLE }, aal ) );
		// The menu file is read before the function menu is built, so its titles appear in file
		// order.
		applet.readFiletoVar( MENU_FILE );
		String[] titles = new String[applet.MENU.size()];
		for ( int i = 0; i < titles.length; i++ )
			titles[i] = ( (MenuInfo)applet.MENU.elementAt( i ) ).gettitle();
		mb.add( makeMenu( "Application Functions", titles, aal ) );
		mb.add( makeMenu( "Help", new String[] { Analyzer.COMP_MA, Analyzer.FSM_AN,
			Analyzer.FSM_DE, Analyzer.DEV_HELP }, aal ) );
		setMenuBar( mb );

		addWindowListener( new WindowAdapter()
		{
			public void windowClosing( WindowEvent we )
			{
				// Closing is handed to the applet's own event handling rather than disposed here.
				applet.callProcessEvent( we );
			}
		} );

		// The optional file is loaded only after the menus exist.
		if ( fileName != null )
			applet.readFile( fileName );

		setSize( 760, 560 );
		setVisible( true );
	}

	// makeMenu():
	//
	// A menu with one item per command, each handed to the applet's listener.
	//
	static Menu makeMenu( String title, String[] commands, ActionListener al )
	{
		// Each item's label is also its action command.
		Menu menu = new Menu( title );
		for ( int i = 0; i < commands.length; i++ )
		{
			MenuItem mi = new MenuItem( commands[i] );
			mi.addActionListener( al );
			menu.add( mi );
		}
		return menu;
	}
}
