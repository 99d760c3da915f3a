package zaldeRix;

import flap.InputFileFrame;
import flap.MainMenu;

import java.applet.Applet;
import java.awt.AWTError;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;

public class Analyzer extends Applet {

	    static final long serialVersionUID = 1L;

		// Public Class Variables:
	    public static final String fileSeparator =
		System.getProperty( "file.separator" );   // Separator or slash in current OS
	    public static final String workingDirectory =
		System.getProperty( "user.dir" );         // Directory where the app was run
		static AnalyzerFrame appFrame = null;

		Toolkit toolKit = Toolkit.getDefaultToolkit();
	    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    public static MainMenu flapMainMenu = null; 

	    public static int UserMode = 0;
	    
	    // Instance Variables:
	    //
		// Text area:
	    TextArea taText;
	    
	    // Controls:
	    //
	    Choice cFontNames;
	    Choice cFontSizes;
	    Checkbox cbItalic;
	    Checkbox cbBold;
	    Label statusBar;
	    Label mylabel;
		String OPER, VAR, HELPFILE;
		int INPUTSIZE;
	    // Popup menu items/strings:
	    //
	    static String MI_NEW = "New";
	    static String MI_OPEN = "Open";
	    static String MI_SAVE = "Save";
	    static String MI_SAVEAS = "Save As";
	    static String MI_EXIT = "Exit";
	    static String MI_SHOWGRAPHIC = "Show Graphic";
	    static String MI_RUN = "Run";
	    static String MI_REFRESH = "Refresh";
	    static String CONT_MASK_TABLE = "Controllability/Masking Table";
	    
	    Vector MENU = new Vector(2,2);
	    MenuInfo m = new MenuInfo();
	    AddMenuFrame amf;
	    DeleteMenuFrame dmf;
	    String newmenu = new String();

	    static String[] myFontString;
	    
	    static String YES = "Yes";
	    static String COMP_MA = "Complete User Manual";
	    static String FSM_AN = "DECADA Analysis";
	    static String FSM_DE = "DECADA Design";
	    static String DEV_HELP = "For Developers";
	    static String STATE_MACHINE = "State Machine";
	    
	    static String ADVANCED = "Advanced";
	    static String BEGINNER = "Beginner";
	    static String FONT = "Font";
	    static String DEF_FNAME = "Helvetica";    // Default font name
	    static String DEF_FSIZE = "14";           // Default font size
	    static String NEW_FILE  = "untitled.txt";
	    
	    // Instance Variables:
	    //
	    StringBuffer currFile = null;
	    
	    boolean inAnApplet = true;
	    boolean Edited = false;
	    boolean showStatusMsgInBrowser = true;
	    
	    // User Interface:
	    //
	    Panel topPanel;
	    Panel fontPanel;
	    Panel buttonPanel;
	    
	    Image iconImage;
	  
	    // Main method:
	    //  
	    // Reads the user mode from AppSettings and opens the main app window.
	    //
	    public static void main(String[] args)
	    {
	    	File f = new File ("AppSettings");
	    	BufferedReader br = null;
	    	String UserModeString = null; 
	    	if(f.exists())
	    	{
	    		try{
	    			br = new BufferedReader(new FileReader(f));
	    		} catch (FileNotFoundException e){ 
	    				System.out.println("Error opening AppSettings file");
	    				e.printStackTrace(); 
	    		}
				// If the reader could not be opened, br is still null here and readLine throws
				// NullPointerException.
				try {
					UserModeString = br.readLine();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    		// A missing, empty or non-numeric first line leaves Beginner (0); 1 is Advanced.
	    		try {
	    			UserMode = Integer.parseInt(UserModeString);
	    		} catch (NumberFormatException e) { }
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
	    	
			// If filename is specified in command line argument, pass it to the frame.
			if (args.length > 0) {
				// The first command-line argument, when given, is handed to the frame as a file
				// name; later arguments are ignored.
				appFrame = new AnalyzerFrame(new Analyzer(), args[0]);
			} else {
				appFrame = new AnalyzerFrame(new Analyzer(), null);
			}
	    }
	    
	    // init():
	    //
	    // This method is invoked by browser if this app is running as an applet.
	    // This is where the app would initialize the panels and buttons.
	    //
	    public void init()
	    {
		setBackground( new Color( 225, 225, 225 ) );
		currFile = new StringBuffer( NEW_FILE );
		
		flapMainMenu = new MainMenu(null, inAnApplet);
		
// ---------------- code for setting default font ---------------------
		
		AnalyzerActionListener aal = new AnalyzerActionListener();
		MyItemListener mil = new MyItemListener();
		
		// Font Family Choice Box 
		cFontNames = new Choice();
		
		// The family list is fetched again on each pass; the result is the same, so caching it
		// once would not change behaviour.
		for ( int i=0; i < ge.getAvailableFontFamilyNames().length; i++ )
		    cFontNames.addItem( ge.getAvailableFontFamilyNames()[i] );
		// If Helvetica is not an installed family name, select leaves the first family selected.
		cFontNames.select( DEF_FNAME );
		cFontNames.addItemListener( mil );
		
		// Font Size Choice Box
		cFontSizes = new Choice();
		cFontSizes.addItem( "8" );
		cFontSizes.addItem( "10" );
		cFontSizes.addItem( "12" );
		cFontSizes.addItem( "14" );
		cFontSizes.addItem( "18" );
		cFontSizes.addItem( "24" );
		cFontSizes.addItem( "48" );
		// The default size must be one of the items added above, or the first item stays selected.
		cFontSizes.select( DEF_FSIZE );
		cFontSizes.addItemListener( mil );
		
		// Font Panel
		fontPanel = new Panel();
		fontPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );
		fontPanel.add( cFontNames );
		fontPanel.add( cFontSizes );
		
		// ----------------------------------------------------------
		buttonPanel = new Panel();
		
		buttonPanel.setFont(new Font("Helvetica", Font.BOLD, 10));
		Button btnRun;
	    buttonPanel.add(btnRun = new Button(MI_RUN));
		Button btnShowGraphic;
	    buttonPanel.add(btnShowGraphic = new Button(MI_SHOWGRAPHIC));
		Button btnRefresh;
	    buttonPanel.add(btnRefresh = new Button(MI_REFRESH));
	    
		btnRun.addActionListener( aal );
		btnShowGraphic.addActionListener( aal );
		btnRefresh.addActionListener( aal );
		
		buttonPanel.add(mylabel = new Label("Current Application                                             "));
		mylabel.setBackground(new Color(150,200,255));
		// ------------------------------------------------------------------------------------

		topPanel = new Panel();
		topPanel.setLayout( new BorderLayout( 1, 2 ) );
		topPanel.add( "West", buttonPanel );
		topPanel.add( "South", fontPanel );
		
		// Output Text Area
		taText = new TextArea( 24, 31 );    // Text area for text file
		taText.setBackground( Color.white );  // set background of the text edit area
		taText.addKeyListener(new TextAreaKeyListener ());
			
		statusBar = new Label( NEW_FILE, Label.LEFT );

		// Set layout of the applet
		setLayout( new BorderLayout( 1, 2 ) );
		add( "North", topPanel );
		add( "Center", taText );
		
		// Window and key events are enabled so that processEvent receives them, including those
		// forwarded through callProcessEvent.
		super.enableEvents( AWTEvent.WINDOW_EVENT_MASK |
				AWTEvent.KEY_EVENT_MASK );
			
		// Must run after both choice boxes and the text area exist, since it reads the selections
		// and sets the area's font.
		setTextFont();	
	    }
	    
	    // getInsets():
	    //
	    // Overridden for insets around the text area on all sides.
	    //
	    public Insets getInsets()
	    {
		return new Insets( 4, 4, 4, 4 );
	    }

	    // callProcessEvent():
	    //
	    // Provided since protected instance method 'processEvent' cannot be
	    // called directly from other objects such as the application frame.
	    //
	    public void callProcessEvent( AWTEvent evt )
	    { 
		processEvent( evt ); 
	    }

	    // processEvent():
	    //  
	    // Terminates on window closing; marks the text as edited on key press.
	    //
	    protected void processEvent( AWTEvent evt )
	    {
		// Closing the window always goes through terminate, so unsaved text is offered for saving
		// first.
		if ( evt.getID() == WindowEvent.WINDOW_CLOSING )
		    terminate( 0 ); 
		else if ( ( evt.getSource() instanceof TextArea ) &&
			  ( evt.getID() == Event.KEY_PRESS ) )
		    Edited = true;
	    }

	    // setTextFont():
	    //
	    // Set font size and name in text area.
	    //
	    protected void setTextFont()
	    {
		// Parses the selected size string, so every item in cFontSizes must be a whole number.
		int iFontSize = Integer.parseInt( cFontSizes.getSelectedItem() );
		taText.setFont( new Font( cFontNames.getSelectedItem(), Font.BOLD, iFontSize ));
	    }
	    
	    // newFile()
	    //
	    //
	    protected void newFile()
	    {                
		// Choosing Cancel, or not saving after Yes, keeps the text.
		if ( !saveWarning() )
		    return;
		
		taText.setText( "" );
		// currFile is reset in place rather than replaced, keeping the same buffer the listeners
		// read.
		currFile.setLength( 0 );
		currFile.append( NEW_FILE );
		statusMsg( NEW_FILE );
	    }

	    // readFiletoVar():
	    //
	    //  Load menu definitions from a file into MENU.
	    //
	    protected void readFiletoVar( String fileName )
	    {
		try {
		    new ReadFileVar( fileName, MENU);
		}
		catch ( FileNotFoundException e ) { System.err.println
		    ( e.toString() ); }
		catch ( IOException e ) { System.err.println
		    ( e.toString() ); }
	    }
	    
	    // readFile():
	    //
	    //  Load a text file into the text area.
	    //
	    protected void readFile( String fileName )
	    {
		if ( !saveWarning() )
		    return;
	        
		statusMsg( "Please wait..." );
		
		try {
		    new ReadFile( fileName, taText );
		    // currFile and the status bar change only after ReadFile returns without an exception,
		    // so a failed read keeps the previous name.
		    currFile.setLength( 0 );
		    currFile.append( fileName );
		    statusMsg( currFile.toString() );
		}
		catch ( FileNotFoundException e )  { showCatchError( e );
		    return; }
		catch ( IOException e ) { showCatchError( e );
		    return; }
		finally 
		{ statusMsg( currFile.toString() ); }
	    }
	    
	    //==========================================================================================
	    
	    // writeFile():
	    //
	    // Writes text area contents into a file.
	    //
	    protected void writeFile( String fileName )
	    {
		statusMsg( "Please wait..." );
		
		try {
		    new WriteFile( fileName, taText );
		    currFile.setLength( 0 );
		    currFile.append( fileName );
		    statusMsg( currFile.toString() );
		    // Edited is cleared only after a successful write; on an IOException it keeps its
		    // value.
		    Edited = false;
		}
		catch ( IOException e ) { showCatchError( e );
		    return; }
		finally { statusMsg( currFile.toString() ); }
	    }

	    // statusMsg() 
	    //
	    // Status message output:
	    //
	    //  <status bar> <applet status>
	    //
	    protected void statusMsg( String msg )
	    {
		statusBar.setText( msg );
		
		// The browser status line is only written when running as an applet and the option is on.
		if ( inAnApplet && showStatusMsgInBrowser )
		    showStatus( msg );
	    }
	    
	    // showCatchError():
	    //
	    // Status error message output:
	    //
	    //   Java Console ( showStatus( ) if running in a browser )
	    //
	    protected void showCatchError( Throwable t )
	    {
		statusMsg( t.toString() );
		
		if ( inAnApplet )
		    showStatus( t.getMessage() );
		else 
		    System.err.println( t.getMessage() );
	    }

	    // saveWarning(): 
	    //
	    // Give warning only if Edited boolean is true.
	    //
	    protected boolean saveWarning()
	    {
		boolean ok2Override = true;
		
		if ( Edited )
		{
		    int result;
		    
		    // Closing the dialog returns CLOSED_OPTION, which leaves ok2Override true like "No".
		    result = JOptionPane.showConfirmDialog(    // select an option
				       this, "Data on text area is not yet saved. "+
				       "Do you want to save it?",
				       "File is modified.",
				       JOptionPane.YES_NO_CANCEL_OPTION );
		    
		    if ( result == JOptionPane.YES_OPTION ) {
			MenuItem mi  = new MenuItem( MI_SAVE );
			mi.addActionListener( new AnalyzerActionListener() );
			// Saving is done by sending a synthetic Save action to a new listener, so it follows
			// the same path as the Save menu item, including the file dialog for an untitled file.
			mi.dispatchEvent( new ActionEvent ( mi, ActionEvent.ACTION_PERFORMED, MI_SAVE ) );
			// A successful save clears Edited; a cancelled or failed one keeps the text.
			ok2Override = !Edited;
		    } else if ( result == JOptionPane.NO_OPTION )
			ok2Override = true;
		    else if ( result == JOptionPane.CANCEL_OPTION )
			ok2Override = false;
		    
		    // Edited is cleared unless Cancel was chosen or the save did not take place, so no
		    // second warning is shown for text the user chose not to save.
		    if ( ok2Override )
			Edited = false;
		}
		return ok2Override;
	    }

	    // terminate():
	    //
	    // Called when Exit is selected or when the window is closing.
	    //
	    protected void terminate( int exitCode )
	    {
		// Cancel, or a save that did not take place, stops the exit.
		if ( !saveWarning() )
		    return;
		System.exit( exitCode );
	    }

	    // AnalyzerActionListener:
	    //
	    // ActionListener for popUpMenu items 
	    // and buttons placed at the top of the window applet.
	    // inner class
	    //
	    class AnalyzerActionListener implements ActionListener
	    {
		/**
		 * Kept per listener object; Refresh only works on the listener that performed the Run, and
		 * only after a Run got as far as setting it.
		 */
		String outputFile = null;
	
		String fileSeparator = System.getProperty( "file.separator" );
		
		/**
		 * True when the OS name contains "windows" in any case.
		 */
		boolean WindowsOS = System.getProperty( "os.name" ).toLowerCase().indexOf( "windows" ) != -1;

		public void actionPerformed( ActionEvent ae )
		{
		    DoFileDialog dfd;
		    
		    statusMsg( "" );
		    
		    Object src = ae.getSource();
		    if ( src instanceof Button || src instanceof MenuItem ) 
		    {
			String command = ae.getActionCommand();
			
			if ( command.equals( MI_OPEN ) )   // Open selected
			{
			    if ( !saveWarning() )
				return;
			    
			    try {
				if ( inAnApplet ) {
				    // While running as an applet the applet is disabled during the dialog; the
				    // finally block turns it back on even if the dialog throws.
				    setEnabled( false );
				    dfd = new DoFileDialog( null, "Open a File" );
				}
				else 
				    dfd = new DoFileDialog( appFrame, "Open a File" );
				
				if ( dfd.getPath() != null ) //in case Cancel button was pressed
				    readFile( dfd.getPath() );
			    }
			    catch ( AWTError awte ) {
				showCatchError( awte );
				if ( inAnApplet )
				    statusMsg( awte.toString()+ 
					       "  (probably due to security restrictions)");
			    }
			    finally {
				if ( inAnApplet )
				    setEnabled( true );
			    }
			}
			else if ( command.equals( MI_NEW ) )   // New selected
			{
			    newFile();
			}
			else if ( command.equals( MI_SAVE ) )  // Save selected
			{
			    // An untitled buffer (empty name or the default name) goes through Save As;
			    // otherwise it writes straight to the current file.
			    if ( currFile == null || ( currFile.toString().trim().equals( "" ) ) ||
				 currFile.toString().equals( NEW_FILE ) )
			    {
				try {
				    if ( inAnApplet ) {
					setEnabled( false );
					dfd = new DoFileDialog( null, "Save File As", FileDialog.SAVE );
				    }
				    else 
					dfd = new DoFileDialog( appFrame, "Save File As", FileDialog.SAVE );
				    
				    if ( dfd.getPath() != null ) //in case Cancel button was pressed
					writeFile( dfd.getPath() );
				}
				catch ( AWTError awte ) {
				    showCatchError( awte );
				    if ( inAnApplet )
					statusMsg( awte.toString()+ 
						   "  (probably due to security restrictions)");
				}
				finally {
				    if ( inAnApplet )
					setEnabled( true );
				}
			    }
			    else
				writeFile( currFile.toString() );
			}
			else if ( command.equals( MI_SAVEAS ) )  // Save As selected
			{
			    saveWarning(); // clears Edited boolean unless Cancel is chosen, or Saves if the buffer is modified
			    
			    try {
				if ( inAnApplet ) {
				    setEnabled( false );
				    dfd = new DoFileDialog( null, "Save File As", FileDialog.SAVE );
				}
				else 
					dfd = new DoFileDialog( appFrame, "Save File As", FileDialog.SAVE );
				if ( dfd.getPath() != null ) //in case Cancel button was pressed
				    writeFile( dfd.getPath() );
			    }
			    catch ( AWTError awte ) {
				showCatchError( awte );
				if ( inAnApplet )
				    statusMsg( awte.toString()+ 
					       "  (probably due to security restrictions)");
			    }
			    finally {
				if ( inAnApplet )
				    setEnabled( true );
			    }
			}
			else if( command.equals( MI_SHOWGRAPHIC ) )
			{
				// Same untitled test as Save: there is no file on disk to display as a graphic.
				if ( currFile == null || ( currFile.toString().trim().equals( "" ) ) ||
						 currFile.toString().equals( NEW_FILE ) ) {
					JOptionPane.showMessageDialog(appFrame, "No file is currently opened on the main window",
							"Error: No file to be shown", JOptionPane.ERROR_MESSAGE);
				} else {
					flapMainMenu.OpenFileAsGraphic( currFile.toString() );
				}
			}
			else if ( command.equals( MI_EXIT ) )  // Exit selected
			{
			    terminate( 0 );
			}
			else if (command.equals( MI_RUN ))
			{
				if ( !saveWarning() )
					return;
				// VAR stays null until a user-defined menu entry has been selected, so Run cannot
				// start before that.
				if(VAR != null)
				{
					Process child;
		
					StringBuffer sb;
					
					// On Windows the executable is looked up by name; elsewhere it must sit in the
					// working directory.
					if (WindowsOS) {
						sb = new StringBuffer( "decada "+ VAR );
					} else {
						sb = new StringBuffer( "./decada "+ VAR );
					}
					
					AnalyzerFrame fr = null;

					int answer = 0;
					
					try {
						if (!inAnApplet) {
							fr = appFrame;
						}
						
						answer = JOptionPane.showConfirmDialog(
								fr, "Would you like to specify the input files\nto the application function you want to run?\n"+
								"(Click \"No\" if you'd like to use default files)" );
						// Closing the dialog returns CLOSED_OPTION, which is neither Cancel nor
						// Yes, so the run then goes ahead with the default files.
						if ( answer == JOptionPane.CANCEL_OPTION ) {
							statusMsg( "Run is cancelled..." );
							return;
						}
						else if ( answer == JOptionPane.YES_OPTION ) {
							JOptionPane.showMessageDialog(
									fr, "Please specify input files according to order\n"+
									"described in Help file\n",
									new StringBuffer().append("See manual ..").append(fileSeparator).append("manual")
									.append(fileSeparator).append("apps").append(fileSeparator).append(HELPFILE).toString(), JOptionPane.INFORMATION_MESSAGE );
							// One file dialog per declared input, appended in selection order; a
							// cancelled dialog cancels the run.
							for ( int j = 0; j < INPUTSIZE; j++ ) {
								if ( inAnApplet ) {
									setEnabled( false );
								}
								DoFileDialog fd = new DoFileDialog(fr, "Pick a file");
								if ( inAnApplet ) {
									setEnabled( true );
								}
								if ( fd.getPath() == null ) {
									statusMsg( "Run is cancelled..." );
									return;
								}
								sb.append( " "+ fd.getPath() );
							}
							OPER = JOptionPane.showInputDialog("Please enter the name of output file (without extension)"+
									"will be stored in data directory", "input file?");
							// With OPER "out" on a Unix-like system this appends "
							// ../data/out.results", the same path that is read back after the run.
							sb.append(" ..").append(fileSeparator).append("data").append(fileSeparator).append(OPER).append(".results");
						}
						
						try 
						{
							// The command line is split on whitespace, so a picked path or output
							// name that contains spaces becomes several arguments. The error output
							// joins the output, which is read to its end before waiting, so the
							// tool cannot stall on a full pipe.
							child =  new ProcessBuilder(sb.toString().split("\\s+")).redirectErrorStream(true).start();
							BufferedInputStream br = new BufferedInputStream (child.getInputStream());
							byte[] output = br.readAllBytes();
							br.close();
							// A non-zero exit code raises the dialog and echoes the tool's output.
							if( child.waitFor() != 0) {
								JOptionPane.showMessageDialog( fr, "The executable file \"decada\" did not terminate properly. There might be error in the application run.",
    								"Error", JOptionPane.ERROR_MESSAGE );
								System.out.print( new String( output ) );
							}
						} 
						catch (Exception e) 
						{
							System.out.println(e.getMessage());
							terminate(1);
						}
	            
						// On the "No" branch OPER keeps the output name set by the selected menu
						// entry; on "Yes" it holds what was typed, or null if that dialog was
						// cancelled.
						if (OPER == null)
						{
						    System.out.println("Error in reading output file: OPER is null");
						    return;
						}
						
						// Load the results file into the text area
						outputFile = ".."+fileSeparator+"data"+fileSeparator + OPER+ ".results";
						
						readFile( outputFile );
						
			            // Result files for these parameter values are shown as text only; every
			            // other value is also opened as a graphic.
			            if(!VAR.equals("a") && !VAR.equals("W") && !VAR.equals("V") && !VAR.equals("X") && !VAR.equals("y")) {
				            flapMainMenu.OpenFileAsGraphic( outputFile );
			            }
			            
					} catch (Exception e) {
						System.out.println(e.toString());
					}
				} else 
				{
					AnalyzerFrame fr = null;

					if (!inAnApplet) {
						fr = appFrame;
					}
					JOptionPane.showMessageDialog(
							fr, "Please choose an application function to be run before clicking \"Run\"", "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
			else if(command.equals(MI_REFRESH))
			{
				if (outputFile != null)
					readFile(outputFile);
			}
			else if(command.equals(ADVANCED))
			{
				UserMode = 1;
				File f = new File ("AppSettings");
				BufferedWriter out = null;
				// The settings file is rewritten only when it already exists and can be written;
				// otherwise the mode changes for this session only.
				if (f.canWrite())
				{
					try{
					    out = new BufferedWriter(new FileWriter(f));
					} catch (IOException e){ e.printStackTrace(); }
	            
					try {
						out.write("1");
						out.newLine();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			else if(command.equals(BEGINNER))
			{
				UserMode = 0;
				File f = new File ("AppSettings");
				BufferedWriter out = null;
				if (f.canWrite())
				{
					try{
					    out = new BufferedWriter(new FileWriter(f));
					} catch (IOException e){ e.printStackTrace(); }
	            
					try {
						out.write("0");
						out.newLine();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			else if(command.equals(FSM_DE))
			{
				mylabel.setText("DECADA DESIGN");
				OtherTFrame tut = new OtherTFrame(new OtherT(), "DECADA ANALYZER"+" [HELP ON DECADA DESIGNER]", "../manual/part2.tex");
				if (!inAnApplet)
				{
					tut.setLocation(appFrame.getX()+30, appFrame.getY()+30);
				}
			}
			else if(command.equals(COMP_MA))
			{
				mylabel.setText("COMPLETE USER MANUAL");
				TutorialFrame t = new TutorialFrame(new Tutorial(), "COMPLETE USER MANUAL FOR F.S.M. ANALYZER", "../manual/trans.tex");
				if (!inAnApplet)
				{
					t.setLocation(appFrame.getX()+30, appFrame.getY()+30);
				}
			}
			else if(command.equals(FSM_AN))
			{
				mylabel.setText("DECADA ANALYSIS");
				OtherTFrame tut = new OtherTFrame(new OtherT(), "DECADA ANALYZER"+" [HELP ON DECADA ANALYSIS]", "../manual/part1.tex");
				if (!inAnApplet)
				{
					tut.setLocation(appFrame.getX()+30, appFrame.getY()+30);
				}
			}	
			else if(command.equals(DEV_HELP))
			{
				mylabel.setText("Help For Developers");
				OtherTFrame tut = new OtherTFrame(new OtherT(), "Help for Developers", "../manual/developerHelp.tex");
				if (!inAnApplet)
				{
					tut.setLocation(appFrame.getX()+30, appFrame.getY()+30);
				}
			}	
			else if(command.equals(STATE_MACHINE))
			{
				mylabel.setText("ST. MACH. DIAGRAMS");
				saveWarning();
				try
				{
					// Opens the designer by posting an old-style action event to the main menu.
					flapMainMenu.postEvent(new Event(new Button(), Event.ACTION_EVENT, "FSM Designer"));
				} catch (Exception e){ System.out.println(e.toString()); }
			}
			else if(command.equals(CONT_MASK_TABLE))
			{
				new InputFileFrame(appFrame);
			}
			else if (ae.getSource() instanceof MenuItem)
			{
				// Only reached for menu items whose command matched none of the fixed commands
				// above; the first entry in MENU with a matching title wins for each match.
				for(int i=0; i<MENU.size();i++)
				{
					m = (MenuInfo)MENU.elementAt(i);
					if ((ae.getActionCommand()).equals(m.gettitle()))
					{
						// One slot per input of the menu entry.
						InputFrame[] ifr = new InputFrame[m.getinputsize()];
						mylabel.setText(m.gettitle());
						OPER = m.getoutput();
						VAR = m.getparameter();
						INPUTSIZE = m.getinputsize();
						HELPFILE = m.gethelpfile();
						int frameRight  = inAnApplet ? 0 : appFrame.getX()+appFrame.getWidth();
		    	    	// Input and help windows open only in Beginner mode (0); Advanced mode
		    	    	// only records the selection.
		    	    	if (UserMode==0)
		    	    	{
		    	    	      // Close previously opened input and help windows
		    	    	      Frame [] fra = Frame.getFrames(); 	
		    	    	      // Frames are matched by title text, so any window whose title holds
		    	    	      // "Input Window" or "Help Window" is disposed, not only those opened
		    	    	      // here.
		    	    	      for (int g=0;g<fra.length;g++)
		    	    	      {
		    	    	    	  if(fra[g].getTitle().indexOf("Input Window")!=-1||
		    	    	    			  fra[g].getTitle().indexOf("Help Window")!=-1)
		    	    	    	  {
		    	    	    		  fra[g].dispose();
		    	    	    	  }
		    	    	      }
		    	    		for(int j=0;j< INPUTSIZE;j++)
		    	    		{
		    	    			ifr[j]=	new InputFrame(new Input(flapMainMenu), " Input Window-"+m.getinputstring(j), "../data/"+m.getinputstring(j));
		    	    			if (inAnApplet) continue; // an applet has no frame to place them by
		    	    			// The first input frame sits at the right edge of the main frame,
		    	    			// level with its top; each later one goes directly below the
		    	    			// previous one.
		    	    			if(j==0) ifr[j].setLocation(frameRight,appFrame.getY());
		    	    			else ifr[j].setLocation(frameRight,ifr[j-1].getY()+ifr[j-1].getHeight());	    
		    	    		}
		    	    		GuiIndexFrame gi = new GuiIndexFrame(new GuiIndex(), "Help Window ", "../manual/apps/"+m.gethelpfile());
		    	    		if (!inAnApplet)
		    	    			gi.setLocation(appFrame.getX(),appFrame.getY()+appFrame.getHeight());
		    	    	}
					}
				}
			}
		    }
		    // Focus returns to the text area after every action, including ones that return early.
		    taText.requestFocus();
		}
	    }
	    
	    // MyItemListener:
	    //
	    // An item listener for the font selection choice boxes.
	    // This is an inner class.
	    //
	    class MyItemListener implements ItemListener
	    {
		public void itemStateChanged( ItemEvent ie )
		{
		    Object src = ie.getSource();
		    if ( src instanceof Choice || src instanceof Checkbox ) 
			setTextFont();
		}
	    }

class TextAreaKeyListener implements KeyListener {
	/*
	 * A key was typed in the text area: the boolean variable Edited
	 * is set to true, so the user is prompted to save the text
	 * before it is discarded.
	 */
	public void keyTyped(KeyEvent e) {
		// Any typed key, including non-printing ones delivered as typed, marks the text as edited.
		Edited = true;
	}

	/* Do nothing */
	public void keyPressed(KeyEvent arg0) {
	}

	/* Do nothing */
	public void keyReleased(KeyEvent arg0) {
	}
}

}
