/*
 * The game's main window: a row of ten JAnimatedLabels that Mesxanye shuffles through the Serbian
 * Cyrillic alphabet, a button that stops the next shuffling letter, and a text field whose word,
 * on Enter, the JAnimatedPanel below it shows. Closing the window ends the program.
 */
package slag;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class Slag extends JFrame {
	static final String alphabet = "АБВГДЂЕЖЗИЈКЛЉМНЊОПРСТЋУФХЦЧЏШ";
	JAnimatedLabel[] labels = new JAnimatedLabel[10];
	JButton stopButton = new JButton("Стоп");
	JTextField wordField = new JTextField();
	JAnimatedPanel wordPanel = new JAnimatedPanel();
	Mesxanye mesxanye = new Mesxanye(this);
	private volatile int startingLetterIdx = 0; // first label still shuffling

	public Slag() {
		super("Slag");
		// FlowLayout keeps each label at its preferred size, one letter wide.
		JPanel row = new JPanel();
		for (int i = 0; i < labels.length; i++) {
			labels[i] = new JAnimatedLabel();
			row.add(labels[i]);
		}
		row.add(stopButton);
		stopButton.addActionListener(e -> stopNextLetter());
		wordField.addActionListener(e -> {
			String word = wordField.getText();
			wordPanel.setName(word.isEmpty() ? null : word);
		});
		JPanel wordArea = new JPanel(new BorderLayout());
		wordArea.add(wordField, BorderLayout.NORTH);
		wordArea.add(wordPanel, BorderLayout.CENTER);
		add(row, BorderLayout.NORTH);
		add(wordArea, BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				mesxanye.start();
			}
		});
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(500, 200);
	}

	public int getStartingLetterIdx() {
		return startingLetterIdx;
	}

	// Called by Mesxanye in a tight loop; labels that are scrolling or locked ignore the new text.
	public void setLabels(int[] values) {
		for (int i = 0; i < values.length; i++)
			labels[i].setText(String.valueOf(alphabet.charAt(values[i])));
	}

	void stopNextLetter() {
		if (startingLetterIdx >= labels.length)
			return;
		JAnimatedLabel label = labels[startingLetterIdx];
		String shown = label.getText();
		label.finalSetText(shown);
		// The final text is swapped in only when a scroll ends, so start one if none is running.
		label.setText(shown);
		if (++startingLetterIdx == labels.length)
			mesxanye.shouldRun = false;
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> new Slag().setVisible(true));
	}
}
