/*
 * Reads the file line by line, ending each line with a newline, then replaces the text area's text
 * in a single call.
 */
package zaldeRix;

import java.awt.TextArea;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

// ReadFile:
//
// Loads a text file into a text area.
//
public class ReadFile
{
	public ReadFile( String fileName, TextArea ta ) throws IOException
	{
		BufferedReader br = new BufferedReader( new FileReader( fileName ) );
		StringBuffer sb = new StringBuffer();
		try {
			String line;
			while ( ( line = br.readLine() ) != null )
				sb.append( line ).append( '\n' );
		}
		finally { br.close(); }
		// Runs only after the whole read, so an IOException leaves the old text in place.
		ta.setText( sb.toString() );
	}
}
