package zaldeRix;

// OtherT:
//
// The panel of the help windows for the parts of the manual.
//
public class OtherT extends Tutorial
{
	/**
	 * Adds nothing to Tutorial. The separate type marks the manual's panels.
	 */
	static final long serialVersionUID = 1L;
}
