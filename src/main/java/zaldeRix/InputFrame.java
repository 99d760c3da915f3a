package zaldeRix;

// InputFrame:
//
// The window of one input file of an application function.
//
public class InputFrame extends TutorialFrame
{
	static final long serialVersionUID = 1L;

	public InputFrame( Input in, String title, String file )
	{
		// The file is loaded into in before the window appears.
		super( in, title, file );
	}
}
