package flap;

/**
 * The controllability and mask of one event for one supervisor
 */
public class EventInfo {
	String eventname;
	int cont;
	String maskname;

	/**
	 * The three values are kept as given, with no check.
	 */
	public EventInfo(String eventname, int cont, String maskname) {
		this.eventname = eventname;
		this.cont = cont;
		this.maskname = maskname;
	}

	public String get_eventname() { return eventname; }
	public int get_cont() { return cont; }
	public String get_maskname() { return maskname; }
}
