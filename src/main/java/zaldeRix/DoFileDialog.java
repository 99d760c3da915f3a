package zaldeRix;

import java.awt.FileDialog;
import java.awt.Frame;

// DoFileDialog:
//
// Shows a modal file dialog at once; getPath() is the chosen file, or null on Cancel.
//
public class DoFileDialog extends FileDialog
{
	static final long serialVersionUID = 1L;

	public DoFileDialog( Frame parent, String title )
	{
		this( parent, title, FileDialog.LOAD );
	}

	public DoFileDialog( Frame parent, String title, int mode )
	{
		super( parent, title, mode );
		// A modal dialog blocks here until it is closed, so the choice is made when the
		// constructor returns.
		setVisible( true );
	}

	public String getPath()
	{
		// getFile() is null when the dialog was cancelled.
		if ( getFile() == null )
			return null;
		return getDirectory() + getFile();
	}
}
