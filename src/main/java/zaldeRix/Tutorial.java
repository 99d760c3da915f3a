package zaldeRix;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.IOException;

// Tutorial:
//
// A read-only text area showing a file's text; the panel of every help and input window.
//
public class Tutorial extends Panel
{
	static final long serialVersionUID = 1L;

	TextArea taText = new TextArea( 20, 60 );
	String file;

	public Tutorial()
	{
		setLayout( new BorderLayout() );
		taText.setEditable( false );
		add( "Center", taText );
	}

	// load():
	//
	// Shows the file's text, or why it could not be read.
	//
	void load( String fileName )
	{
		// The name is kept even when reading fails.
		file = fileName;
		try {
			new ReadFile( fileName, taText );
		}
		catch ( IOException e ) { taText.setText( "Cannot read " + e.getMessage() ); }
	}
}
