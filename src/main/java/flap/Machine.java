/*
 * Shows one Diagram in a frame with a File menu whose only item is Save As. Save As asks for a
 * path through DoFileDialog and writes the diagram with save. On success the window takes the path
 * as its title; an IOException is shown as an error and the title stays. save writes every state
 * line before any transition line, which MyFileReader needs because a trans line may only name
 * states it has already read.
 */
package flap;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JOptionPane;

import zaldeRix.DoFileDialog;

/**
 * The window of a state machine, drawn and designed in d
 */
public class Machine extends Frame {
	static final long serialVersionUID = 1l;
	public Diagram d = new Diagram();

	public Machine(String title) {
		super(title);
		add("Center", d);
		MenuBar mb = new MenuBar();
		Menu menu = new Menu("File");
		MenuItem saveAs = new MenuItem("Save As");
		saveAs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String path = new DoFileDialog(Machine.this, "Save Machine As", FileDialog.SAVE).getPath();
				// A null path means the dialog was cancelled.
				if (path == null)
					return;
				try {
					save(path);
					// The title changes only after the write succeeded.
					setTitle(path);
				} catch (IOException ex) {
					JOptionPane.showMessageDialog(Machine.this, ex.getMessage(), "Error: machine not saved", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		menu.add(saveAs);
		mb.add(menu);
		setMenuBar(mb);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		setSize(520, 420);
	}

	/**
	 * Writes the machine file: its states, then its transitions
	 */
	void save(String file) throws IOException {
		FileWriter fw = new FileWriter(file);
		try {
			for (int i = 0; i < d.theStates.size(); i++) {
				State s = (State)d.theStates.elementAt(i);
				// A state q0 at (50,50) is written as "state q0 50 50".
				fw.write("state " + s.name + " " + s.x + " " + s.y + "\n");
			}
			for (int i = 0; i < d.theTransitions.size(); i++) {
				Transition t = (Transition)d.theTransitions.elementAt(i);
				fw.write("trans " + t.from.name + " " + t.label + " " + t.to.name + "\n");
			}
		} finally {
			// Closing in finally releases the file even when a write fails.
			fw.close();
		}
	}
}
