package flap;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The drawing of a machine. A click on empty space adds a state; a press on a state
 * and a release on a state adds a transition with the label asked for.
 */
public class Diagram extends Canvas {
	static final long serialVersionUID = 1l;
	static final int R = 20; // radius of a state
	public Vector theStates = new Vector(); // State
	public Vector theTransitions = new Vector(); // Transition
	State pressed = null; // state the mouse was pressed on

	public Diagram() {
		setBackground(Color.white);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// The press is remembered so that the release can tell a click on empty space from
				// a drag between states.
				pressed = stateAt(e.getX(), e.getY());
			}

			public void mouseReleased(MouseEvent e) {
				State released = stateAt(e.getX(), e.getY());
				// Both ends off every state make a new state named "q" plus the count, so a
				// diagram drawn from empty gets q0, q1, q2. A drag with only one end on a state
				// adds nothing.
				if (pressed == null && released == null)
					theStates.addElement(new State("q" + theStates.size(), e.getX(), e.getY()));
				else if (pressed != null && released != null) {
					// Press and release on the same state asks for a self-loop.
					String label = JOptionPane.showInputDialog(Diagram.this, "Event label of the transition from "
							+ pressed.name + " to " + released.name + ":");
					// A cancelled dialog gives null. A label of blanks is dropped, so no
					// transition is added.
					if (label != null && !label.trim().equals(""))
						theTransitions.addElement(new Transition(pressed, label.trim(), released));
				}
				// This is cleared on every release, so a stale press never links to a later one.
				pressed = null;
				repaint();
			}
		});
	}

	State stateAt(int x, int y) {
		for (int i = 0; i < theStates.size(); i++) {
			State s = (State)theStates.elementAt(i);
			// Comparing squared distances avoids the square root. Where circles overlap, the
			// earliest state added wins.
			if ((s.x - x) * (s.x - x) + (s.y - y) * (s.y - y) <= R * R)
				return s;
		}
		return null;
	}

	State find(String name) {
		for (int i = 0; i < theStates.size(); i++)
			if (((State)theStates.elementAt(i)).name.equals(name))
				return (State)theStates.elementAt(i);
		return null;
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		for (int i = 0; i < theTransitions.size(); i++) {
			Transition t = (Transition)theTransitions.elementAt(i);
			if (t.from == t.to) { // self-loop above the state
				g.drawOval(t.from.x - 12, t.from.y - R - 20, 24, 24);
				g.drawString(t.label, t.from.x - fm.stringWidth(t.label) / 2, t.from.y - R - 24);
				continue;
			}
			// This is the unit vector along the transition. The start and end points are then set
			// back by R so the line stops at each circle's rim.
			double dx = t.to.x - t.from.x, dy = t.to.y - t.from.y, len = Math.sqrt(dx * dx + dy * dy);
			double ux = dx / len, uy = dy / len;
			// shifted aside, so that the transitions both ways between two states stay apart
			int x1 = (int)(t.from.x + ux * R - uy * 5), y1 = (int)(t.from.y + uy * R + ux * 5);
			int x2 = (int)(t.to.x - ux * R - uy * 5), y2 = (int)(t.to.y - uy * R + ux * 5);
			g.drawLine(x1, y1, x2, y2);
			// The two arrowhead strokes each go back 10 pixels and 5 to either side.
			g.drawLine(x2, y2, (int)(x2 - ux * 10 + uy * 5), (int)(y2 - uy * 10 - ux * 5));
			g.drawLine(x2, y2, (int)(x2 - ux * 10 - uy * 5), (int)(y2 - uy * 10 + ux * 5));
			// The label sits 12 pixels further along the same side, centred on the line's
			// midpoint.
			g.drawString(t.label, (x1 + x2) / 2 - (int)(uy * 12) - fm.stringWidth(t.label) / 2,
					(y1 + y2) / 2 + (int)(ux * 12) + fm.getAscent() / 2);
		}
		// States are drawn after transitions.
		for (int i = 0; i < theStates.size(); i++) {
			State s = (State)theStates.elementAt(i);
			g.drawOval(s.x - R, s.y - R, 2 * R, 2 * R);
			g.drawString(s.name, s.x - fm.stringWidth(s.name) / 2, s.y + fm.getAscent() / 2);
		}
	}
}
