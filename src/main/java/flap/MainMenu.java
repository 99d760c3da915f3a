package flap;

import java.awt.Event;
import java.awt.Frame;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * The hidden window that opens machine windows: a machine file as a graphic,
 * or an empty one on the action "FSM Designer"
 */
public class MainMenu extends Frame {
	static final long serialVersionUID = 1l;

	/**
	 * @param owner - the window it belongs to, none in the application
	 * @param inAnApplet - true when it runs in a browser
	 */
	public MainMenu(Frame owner, boolean inAnApplet) {
		super("FSM Designer");
	}

	/**
	 * This is the AWT action callback. Any argument other than "FSM Designer" returns false, so
	 * the event is not treated as handled here.
	 */
	public boolean action(Event evt, Object what) {
		if (!"FSM Designer".equals(what))
			return false;
		new Machine("FSM Designer").setVisible(true);
		return true;
	}

	/**
	 * Opens the machine file in a machine window, or says why it can't
	 */
	public void OpenFileAsGraphic(String file) {
		MyFileReader r = new MyFileReader();
		try {
			r.read(file);
			// A file holding only blank lines reads without error, so it is given the same message
			// as a bad file.
			if (r.a == null)
				throw new IOException(file + " holds no state");
		} catch (IOException e) {
			// With a null parent the message is not tied to any window.
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error: not a machine file", JOptionPane.ERROR_MESSAGE);
			return;
		}
		r.a.setVisible(true);
	}
}
