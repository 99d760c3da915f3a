package flap;

/**
 * A state of a machine: its name and its position in the drawing
 */
public class State {
	public String name;
	/**
	 * x and y are the circle's centre in pixels. The circle's radius is Diagram.R.
	 */
	public int x, y;

	public State(String name, int x, int y) {
		this.name = name;
		this.x = x;
		this.y = y;
	}
}
