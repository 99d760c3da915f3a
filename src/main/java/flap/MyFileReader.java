package flap;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Reads a machine file, a line each:
 *   state NAME X Y
 *   trans FROM LABEL TO
 * a stays null for a file with no state line.
 */
public class MyFileReader {
	public Machine a = null;

	public void read(String file) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader(file));
		// The window is built first but shown only by the caller, and only on success.
		Machine m = new Machine(file);
		String line;
		try {
			while ((line = br.readLine()) != null) {
				StringTokenizer strt = new StringTokenizer(line);
				if (strt.countTokens() == 0)
					continue; // blank line
				// A line must have exactly four tokens and be a known kind. The first bad line
				// stops reading, and the message quotes it.
				if (strt.countTokens() != 4 || !add(m.d, strt.nextToken(), strt.nextToken(), strt.nextToken(), strt.nextToken()))
					throw new IOException(file + " is not a machine file: " + line);
			}
		} finally {
			br.close();
		}
		// On a failed or stateless read, a keeps whatever an earlier read on this reader set.
		if (!m.d.theStates.isEmpty())
			a = m;
	}

	/**
	 * Adds the state or transition of one line; false when the line is neither
	 */
	boolean add(Diagram d, String kind, String first, String second, String third) {
		// Names are looked up only among states from earlier lines, so a transition listed before
		// its states fails.
		State from = d.find(first), to = d.find(third);
		if (kind.equals("trans") && from != null && to != null)
			d.theTransitions.addElement(new Transition(from, second, to));
		else if (kind.equals("state") && second.matches("-?\\d+") && third.matches("-?\\d+"))
			d.theStates.addElement(new State(first, Integer.parseInt(second), Integer.parseInt(third)));
		else
			return false;
		return true;
	}
}
