package flap;

/**
 * A transition of a machine: from a state to a state on an event label
 */
public class Transition {
	public State from, to;
	public String label;

	/**
	 * from and to may be the same state, which is drawn as a loop.
	 */
	public Transition(State from, String label, State to) {
		this.from = from;
		this.label = label;
		this.to = to;
	}
}
