package flap;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ContMaskTableWindow extends JFrame{
	static final long serialVersionUID = 1l;
	Frame parentFrame = null; //main window
	StringBuffer filename = new StringBuffer(); //name of file into which user provided inputs are saved
	LinkedList Supervisorlist = new LinkedList(); // Store supervisor events along with cont masking info saved
	Vector theEventsVect; //store all events
	int NoOfSupervisor = 1; // save no.of.supervisor
	Vector theComponents = new Vector(); //store all the components
	Panel upanel, bpanel, cpanel; //panels for save and cancel and the table

/**
 * Loads cont masking window for the given number of supervisors
 * @param win
 * @param inputfile
 * @param supervisors
 * @param a
 */
   public ContMaskTableWindow(Frame win, String inputfile, int supervisors, Machine a) {
	   	super(inputfile + "_" + "events");
	   	parentFrame = win;
	   	filename.append(inputfile + "_" + "events");

	   	NoOfSupervisor = supervisors;
	   	// With no machine given, the events are read from the input file; otherwise the machine's
	   	// transitions are used.
	   	if(a == null)
	   	{
		   	try {
			   MyFileReader myfilereader = new MyFileReader();
			   myfilereader.read(inputfile);
			   if(myfilereader.a != null){
			      Vector transVec = myfilereader.a.d.theTransitions;
			      parseEventVector(transVec);
			    }
		    }
		    catch (Exception ee){
			    System.out.println(ee.getMessage());
			    // The table cannot be built without the event list, so any read failure ends the
			    // program.
			    System.exit(0);
		    }
	   	}
	   	else
	   		parseEventVector(a.d.theTransitions);


        initializeFrame(false);
   }
   /**
    * loads cont masking window, restoring saved info from the events file if present.
    * @param win
    * @param inputfile
    */
   public ContMaskTableWindow(Frame win, String inputfile) {
	   	super(inputfile + "_" + "events");
	   	parentFrame = win;
	   	filename.append(inputfile + "_" + "events");
        LinkedList eventinfo = new LinkedList();
        EventInfo temp;
        String line;
	    
	    try {
		   MyFileReader myfilereader = new MyFileReader();
		   myfilereader.read(inputfile);
		   if(myfilereader.a != null){
		      Vector transVec = myfilereader.a.d.theTransitions;
		      parseEventVector(transVec);
		    }
	    }
	    catch (Exception ee){
		    System.out.println(ee.getMessage());
		    System.exit(0);
	    }
	    
	    File f = new File(inputfile + "_" + "events");
		BufferedReader br = null;
	    StringTokenizer strt = null;
        String eachline = null; 
        int NoOfEvents = 0;
	    int NoOfSkippedTokens = 2; // tokens of the earlier supervisors' columns
        int events_count = 0;
        String temp_mask = null;
        int temp_cont = 0;
        
	    if(f.exists()){
	    	try {
				br = new BufferedReader (new FileReader (f));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
	        try{
		        eachline = br.readLine();
		        strt = new StringTokenizer (eachline);
		        // The header line holds the supervisor count and the event count, in that order,
		        // as the save handler writes them.
		        NoOfSupervisor = Integer.valueOf(strt.nextToken());
		        NoOfEvents = Integer.valueOf(strt.nextToken());
		        temp = null;
                // Each supervisor's column is read in a separate pass over the same event lines,
                // so the position after the header line is marked and reset for every supervisor.
                // The read-ahead limit must cover the whole body of the file.
                br.mark(1000000); 
		        for(int k=0; k<NoOfSupervisor; k++){
	                br.reset();
	                events_count = 0;
                	temp_mask = null; //initialize this first time reading for eac supervisor
                	eventinfo = new LinkedList();
	                while(events_count < NoOfEvents){
	                	line = br.readLine();
	                	// Blank lines are skipped, and the save handler writes one before every
	                	// event line. A null line at end of file is passed on to the tokenizer.
	                	while((line != null && line.equals(""))){
	                		line = br.readLine();
	                	}
	                	strt = new StringTokenizer (line, ": \t\n\r\f");
	                	
		                if (strt.hasMoreTokens()){
		                    String eventname = strt.nextToken(); //event name
                            // On a line such as "a 1::a\t0::b", the tokens are the event name
                            // followed by a control value and a mask per supervisor. Supervisor k
                            // therefore starts after 2*k tokens; for k=1 that skips "1" and "a"
                            // and reads "0" and "b".
                            NoOfSkippedTokens = 2 * k; //tokens of the earlier supervisors' columns
		    	            for (int i=0; i<NoOfSkippedTokens; i++) //skip the columns of earlier supervisors
		    	            {
		    	              strt.nextToken();
		    	            }
		    	            temp_cont = Integer.valueOf(strt.nextToken());
                            temp_mask = strt.nextToken();
                		    temp = new EventInfo(eventname, temp_cont, temp_mask);
                		    eventinfo.add(temp);
                		    events_count++;
		                }	                
	                }
	                Supervisorlist.add(eventinfo);
		        }
	                
		    } catch (IOException e) {
		    	
		    	System.out.println("Error reading controllability/masking information");
		    	e.printStackTrace();
		    } finally {
	        try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		    }
	    }
        // Without an events file the table starts empty, as for a new one.
        initializeFrame(f.exists());
	} 
   
   /**
    * Button listener for save and cancel
    */
   class ButtonListener implements ActionListener{
	   public void actionPerformed(ActionEvent e){
        	String arg = e.getActionCommand();
            if(arg.equals("Save")){
				try{				
                    FileOutputStream myfile = new FileOutputStream(filename.toString());
					PrintStream printfile = new PrintStream(myfile);
					Object component = null;
					String eventname = null;
					printfile.println(NoOfSupervisor + " " +theEventsVect.size());
					int count = 0;
					for (int i=0; i<theEventsVect.size(); i++)
					{
					    eventname = theEventsVect.elementAt(i).toString();
						printfile.println();
						printfile.print(eventname);
						int j=0;
						while (j<NoOfSupervisor)
						{							
						    // The counter walks theComponents in the order setEventTable added
						    // them: an uncontrollable checkbox, a mask-id checkbox and a value
						    // field for each supervisor, row by row.
						    component = theComponents.elementAt(count++);
							if (component instanceof JCheckBox)
							{
							    printfile.print(" "); //space between label and cont
						        // A ticked uncontrollable box is written as 0 and an unticked one
						        // as 1, the reverse of what is read back on restore.
						        if(((JCheckBox)component).isSelected())
							      printfile.print("0");
						        else
						    	  printfile.print("1");	
								
								component = theComponents.elementAt(count++);
								if (component instanceof JCheckBox)
								{
								    component = theComponents.elementAt(count++);
								    if (component instanceof JTextField)
								    {
								    	printfile.print("::");
								    	String text = ((JTextField) component).getText();
								    	if ((text == null) || (text.trim().equals("")))
								    	{
								    		// An empty mask value aborts the save. The partly
								    		// written file is closed and deleted so no incomplete
								    		// events file is left behind.
								    		JOptionPane.showMessageDialog(null, "Please make sure the masking value for " +
							    			"each event and supervisor is entered.", "Incomplete inputs", JOptionPane.ERROR_MESSAGE);
								    		printfile.close();
									    	myfile.close();
									    	new File(filename.toString()).delete();
								    		return;
								    	}
								    		
								    	// Each supervisor's entry ends in a tab, which the reader
								    	// treats as a separator.
								    	printfile.print(text + "\t");
								   	j++;
								    }
								    else 
								    {
								    	System.out.println ("Error3: component received is not the expected JTextField");
								    	return;
								    }								    	
								}
								else
								{
									System.out.println ("Error2: component received is not expected mask id checkbox");
									return;
								}								  	
							  }
							  else 
							  {
							  	System.out.println ("Error1: component received is not the expected JCheckBox");
							  	return;
							  }								
							}
						}								    
                    printfile.close();
					myfile.close();
                    close();    //close this window
                    parentFrame.setEnabled(true); //enable and make the parent window the focus of action
				}
				catch(Exception ex){
					System.out.println(ex.getMessage());
					JOptionPane.showMessageDialog(ContMaskTableWindow.this, "Could not save " + filename + ": " + ex.getMessage(),
						"Not saved", JOptionPane.ERROR_MESSAGE);
				}
	        }
            else if(arg.equals("Cancel")){
            	close();    //close this window
                parentFrame.setEnabled(true); //enable and make the parent window the focus of action
	        }
	   }        	
   }
   
   /**
    * Check box listener that toggles JtextField value to empty/eventname based on whether 
    * user selected check box or not
    *
    */
   class CheckBoxListener implements ItemListener
   {
	   public void itemStateChanged (ItemEvent e)
	   {
		   ItemSelectable s = e.getItemSelectable();
		   int index = theComponents.indexOf(s);
		   // Components are stored three per supervisor per event row, so dividing the list index
		   // by 3 * NoOfSupervisor gives the event row.
		   int row = index / (3 * NoOfSupervisor);
		   
		   if (e.getStateChange() == ItemEvent.SELECTED)
		   {
			   ((JTextField)theComponents.elementAt(index+1)).setText(theEventsVect.elementAt(row).toString());
		   }
		   else
		   {
			   ((JTextField)theComponents.elementAt(index+1)).setText("");
		   }	   
	   } 
   }
   
   /**
    * Initialize all the components 
    * @param restore - true if info is being restored from cont mask file, false otherwise 
    */
   protected void initializeFrame(boolean restore){
	   
	   bpanel = new Panel();	
	   bpanel.setLayout(new GridLayout(1,3));
	   getContentPane().add("South", bpanel);

	   JButton okBtn = new JButton("Save"); //Save button
	   JButton cancelBtn = new JButton("Cancel"); //Cancel button
	   okBtn.addActionListener(new ButtonListener());
	   cancelBtn.addActionListener(new ButtonListener());
	   bpanel.add(okBtn);
	   bpanel.add(cancelBtn);	 
	 
	   this.setEventTable(restore); //to set table
	   // The window's location and size follow the parent, so parentFrame must not be null.
	   this.setBounds(parentFrame.getX() + 20, parentFrame.getY() + 20, parentFrame.getWidth(), parentFrame.getHeight());
		
	   this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	   addWindowListener(new WindowAdapter() {
		   public void windowClosing(WindowEvent we) {
			   parentFrame.setEnabled(true); //closed by its title bar
		   }
	   });
       pack();
	   setVisible(true);
	   // The parent window stays disabled until Save succeeds, Cancel is pressed or the window is
	   // closed by its title bar.
	   parentFrame.setEnabled(false);
   }
/**
 * 
 * @param restore - true to fill the table from the saved supervisor info, false for an empty table
 */
   protected void setEventTable(boolean restore)
   {
	   theComponents.removeAllElements();
	   Panel apanel1, apanel2;
	   
	   cpanel = new Panel();		
	   getContentPane().add("Center", cpanel);
	   // Two extra grid rows hold the title row and the column-heading row above the event rows.
	   cpanel.setLayout(new GridLayout(theEventsVect.size() + 2,1));
	  
	   
	   // Each row has one column for the event name plus three per supervisor.
	   int ncols = NoOfSupervisor*3 + 1;
	   
	   Panel titlepanel = new Panel();	//for titles like supervisor name, mask,..
	   titlepanel.setLayout(new GridLayout(1, NoOfSupervisor));
	   titlepanel.add(new JLabel("Event Name"));
	   for (int i=1; i<=NoOfSupervisor; i++)
	   {
		   titlepanel.add(new JLabel("Supervisor" + i));
	   }
	   cpanel.add(titlepanel);
	   
	   apanel1 = new Panel();
	   apanel1.setLayout(new GridLayout(1, ncols));	   
	   apanel1.add(new JLabel(""));
	   for (int i=0; i<NoOfSupervisor; i++)
	   {
		   apanel1.add(new JLabel("UnControllable? "));
		   apanel1.add(new JLabel("Mask: Id?"));
		   apanel1.add(new JLabel("Value?"));
	   }
	   cpanel.add(apanel1);
	   
		String s;
		for (int i=0; i<theEventsVect.size(); i++){
		  apanel2 = new Panel();
		  apanel2.setLayout(new GridLayout(1, ncols));
		  s = theEventsVect.elementAt(i).toString();		
		  apanel2.add(new JLabel(s));
		  
		  EventInfo temp;
		  LinkedList eventsinsupervisor;
		  JCheckBox mycomponent;
		  JTextField myJTF = null;
		  boolean selected = false;
		  String mask = null;
		  int value = 0;
		  
	      for(int j = 0; j<NoOfSupervisor; j++){
	    	mask = null;
	    	value = 0;
	    	selected = false;
	      	if (restore)
	      	{
		      	// The restore constructor must have read one entry per supervisor, or this lookup
		      	// fails. Events missing from the saved file keep the values of a new table.
		      	eventsinsupervisor = (LinkedList)Supervisorlist.get(j);
		      	
			   	for(int m = 0; m < eventsinsupervisor.size(); m++)
			   	{	
	        		temp = (EventInfo)eventsinsupervisor.get(m);
	        		if (temp.get_eventname().equals(theEventsVect.elementAt(i).toString()))
	        		{
	        			value = temp.get_cont();
	        			mask = temp.get_maskname();   
	        			// The file stores 0 for an uncontrollable event, so a value of 0 sets the
	        			// uncontrollable checkbox.
	        			selected = (value == 0);
	        			break;
	        		}
			   	}
	      	}
	      	mycomponent = new JCheckBox();
	      	mycomponent.setSelected(selected); //uncontrollable	    	  
	        theComponents.addElement(mycomponent);
	        apanel2.add(mycomponent);
	        mycomponent = new JCheckBox();
	        // The mask-id box starts ticked only when the saved mask name equals the event's own
	        // name, which is the text its listener fills in when ticked. When restoring, mask is
	        // still null here if the loop above found no matching event name.
	        if(restore && theEventsVect.elementAt(i).toString().equals(mask))
		        mycomponent.setSelected(true); //mask id
	        mycomponent.addItemListener(new CheckBoxListener());
	        theComponents.addElement(mycomponent);
	        apanel2.add(mycomponent);
	        myJTF = new JTextField();
	        if(restore)	//mask name
	        	myJTF.setText(mask);
	        theComponents.addElement(myJTF);
	        apanel2.add(myJTF);
	      }
          cpanel.add(apanel2);
		}	   
   }
   
   //Parse Vector into a vector of event names
   protected void parseEventVector(Vector transVec){
		Transition temp;
	    theEventsVect = new Vector(transVec.size(), 1);
	    Enumeration e = transVec.elements();
	    while(e.hasMoreElements()){
	    	temp = (Transition)e.nextElement();
	    	// Only the first occurrence of each transition label is kept, so an event used by
	    	// several transitions gets one row, in order of first appearance.
	    	if(!theEventsVect.contains (temp.label))
	    		theEventsVect.addElement(temp.label);
	    }
   }
   
   protected void close(){
        dispose();
   }
}
