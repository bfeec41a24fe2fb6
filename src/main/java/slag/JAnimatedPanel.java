/*
 * A panel that paints its component name centred, or a fixed placeholder when the name is null.
 * animateChange swaps one character of the name, and setName repaints.
 */
package slag;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

public class JAnimatedPanel extends JPanel {
	static private String nullString = "(унесите реч горе)";

	public JAnimatedPanel() {
	}

	public void setName(String newName) {
		super.setName(newName);
		this.repaint();
	}

	public void paint(Graphics g) {
		String n = getName(), s = nullString;
		int w = getWidth(), h = getHeight();
		super.paint(g);
		Font f = getFont();
		FontMetrics fm = getFontMetrics(f);
		if (n != null)
			s = n;
		// The baseline sits half a line height below the middle, which roughly centres the text
		// vertically.
		g.drawString(s, w / 2 - fm.stringWidth(s) / 2, (h / 2) + fm.getHeight()
				/ 2);
	}

	public void animateChange(int position, Character newChar) {
		String n = getName();
		// A null name throws NullPointerException here. A negative position fails inside
		// substring.
		if (position >= n.length())
			throw new IndexOutOfBoundsException();

		n = n.substring(0, position) + newChar + n.substring(position + 1);
		setName(n);
	}

}
