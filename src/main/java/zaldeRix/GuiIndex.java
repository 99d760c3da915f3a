package zaldeRix;

// GuiIndex:
//
// The panel of an application function's help window.
//
public class GuiIndex extends Tutorial
{
	/**
	 * Adds nothing to Tutorial. The separate type marks a function's help panel.
	 */
	static final long serialVersionUID = 1L;
}
