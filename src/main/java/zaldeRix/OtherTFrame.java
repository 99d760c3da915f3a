package zaldeRix;

// OtherTFrame:
//
// A help window for one part of the manual.
//
public class OtherTFrame extends TutorialFrame
{
	static final long serialVersionUID = 1L;

	public OtherTFrame( OtherT t, String title, String file )
	{
		// The file is loaded into t before the window appears.
		super( t, title, file );
	}
}
