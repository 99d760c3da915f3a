/*
 * Turns each menu-file line into a MenuInfo and appends it to the given vector in file order.
 */
package zaldeRix;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

// ReadFileVar:
//
// Reads the menu file into a vector of MenuInfo, one function a line:
//
//   title;parameter;output;helpfile;input1,input2
//
public class ReadFileVar
{
	public ReadFileVar( String fileName, Vector menu ) throws IOException
	{
		BufferedReader br = new BufferedReader( new FileReader( fileName ) );
		try {
			String line;
			while ( ( line = br.readLine() ) != null )
			{
				String[] fields = line.split( ";" );
				// Lines with fewer than five fields, blank ones included, are skipped; fields past
				// the fifth are ignored. split drops trailing empties, so "t;p;o;h;" has four
				// fields and is skipped.
				if ( fields.length < 5 )
					continue;
				MenuInfo mi = new MenuInfo();
				mi.title = fields[0].trim();
				mi.parameter = fields[1].trim();
				mi.output = fields[2].trim();
				mi.helpfile = fields[3].trim();
				// Commas may carry spaces: "a , b" gives {"a", "b"}.
				mi.inputs = fields[4].trim().split( "\\s*,\\s*" );
				menu.addElement( mi );
			}
		}
		finally { br.close(); }
	}
}
