package zaldeRix;

// GuiIndexFrame:
//
// The help window of an application function.
//
public class GuiIndexFrame extends TutorialFrame
{
	static final long serialVersionUID = 1L;

	public GuiIndexFrame( GuiIndex g, String title, String file )
	{
		// The file is loaded into g before the window appears.
		super( g, title, file );
	}
}
