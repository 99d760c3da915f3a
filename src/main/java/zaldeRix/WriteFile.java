package zaldeRix;

import java.awt.TextArea;
import java.io.FileWriter;
import java.io.IOException;

// WriteFile:
//
// Saves the text of a text area into a file.
//
public class WriteFile
{
	public WriteFile( String fileName, TextArea ta ) throws IOException
	{
		// An existing file is overwritten, and the writer is closed even when the write fails.
		FileWriter fw = new FileWriter( fileName );
		try {
			fw.write( ta.getText() );
		}
		finally { fw.close(); }
	}
}
