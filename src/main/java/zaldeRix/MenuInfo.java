/*
 * One parsed line of the menu file; ReadFileVar sets the fields directly, and the getters only
 * read them.
 */
package zaldeRix;

// MenuInfo:
//
// One application function of the menu file.
//
public class MenuInfo
{
	String title, parameter, output, helpfile;
	/**
	 * Starts empty so getinputsize gives 0 before any parse.
	 */
	String[] inputs = new String[0];

	public String gettitle() { return title; }
	public String getparameter() { return parameter; }
	public String getoutput() { return output; }
	public String gethelpfile() { return helpfile; }
	public int getinputsize() { return inputs.length; }
	public String getinputstring( int i ) { return inputs[i]; }
}
