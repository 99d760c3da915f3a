/*
 * Collects a machine-file path and a supervisor count in a three-row grid, and on OK opens a
 * ContMaskTableWindow for that file. Whether a file named the path plus "_events" exists decides
 * which constructor runs: when it exists the count field is ignored; otherwise the count must
 * parse to a whole number of at least 1. Each error shows a message and returns before dispose, so
 * the window stays open for correction, while Cancel and a successful OK both dispose it.
 */
package flap;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Asks for the machine file and the number of supervisors of the controllability/masking table
 */
public class InputFileFrame extends JFrame {
	static final long serialVersionUID = 1l;
	Frame parentFrame = null; //main window
	JTextField fileField = new JTextField(20);
	JTextField supervisorsField = new JTextField("1");

	public InputFileFrame(Frame win) {
		super("Controllability/Masking Table");
		parentFrame = win;
		// GridLayout fills row by row, so the add order below puts the labels and fields in the
		// first two rows and the buttons in the third.
		getContentPane().setLayout(new GridLayout(3, 2));
		getContentPane().add(new JLabel("Machine file (e.g. ../data/door):"));
		getContentPane().add(fileField);
		getContentPane().add(new JLabel("Number of supervisors:"));
		getContentPane().add(supervisorsField);
		JButton okBtn = new JButton("OK");
		JButton cancelBtn = new JButton("Cancel");
		// One listener serves both buttons and tells them apart by action command, which for a
		// JButton defaults to its label, so the check below depends on the text "OK".
		okBtn.addActionListener(new ButtonListener());
		cancelBtn.addActionListener(new ButtonListener());
		getContentPane().add(okBtn);
		getContentPane().add(cancelBtn);
		// Closing from the title bar only disposes, and no table opens.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(win);
		setVisible(true);
	}

	/**
	 * Button listener for OK and Cancel
	 */
	class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals("OK")) {
				String file = fileField.getText().trim();
				// The empty check runs first; isFile also rejects directories and missing paths.
				if (file.equals("") || !new File(file).isFile()) {
					JOptionPane.showMessageDialog(InputFileFrame.this, "Please enter the name of an existing machine file.",
							"No machine file", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// For "../data/door" this tests "../data/door_events".
				if (new File(file + "_" + "events").exists())
					new ContMaskTableWindow(parentFrame, file); // the saved number of supervisors is used
				else {
					// Text that does not parse leaves 0, so "two" and "0" both reach the same
					// error below.
					int supervisors = 0;
					try {
						supervisors = Integer.parseInt(supervisorsField.getText().trim());
					} catch (NumberFormatException ne) {
					}
					if (supervisors < 1) {
						JOptionPane.showMessageDialog(InputFileFrame.this, "Please enter a whole number of supervisors above 0.",
								"Wrong number of supervisors", JOptionPane.ERROR_MESSAGE);
						return;
					}
					new ContMaskTableWindow(parentFrame, file, supervisors, null);
				}
			}
			// Reached on Cancel and after a table has opened.
			dispose();
		}
	}
}
