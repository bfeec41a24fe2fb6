/*
 * Drives Slag's window through its button and text field. waitFor polls a condition and then
 * asserts it. settled counts a label as done once it is locked and has stopped animating.
 */
package slag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class SlagTest {
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls at most 500 times, 20 ms apart, which is about ten seconds before the final
		// assertion decides.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
			Thread.sleep(20);
		assertTrue(condition.getAsBoolean());
	}

	static boolean settled(JAnimatedLabel label) {
		return label.isLocked() && !label.isAnimating();
	}

	@Test
	public void tenPressesStopTheShufflingLettersLeftToRight() throws Exception {
		Slag slag = new Slag();
		SwingUtilities.invokeAndWait(() -> slag.setVisible(true));
		// Waits until the shuffle has given the last label a letter, so every label shows one
		// before the first press.
		waitFor(() -> slag.labels[9].getText().length() == 1);
		String[] pressed = new String[10];
		// Listeners added later hear the press first, so this reads the letter just as Slag does.
		slag.stopButton.addActionListener(e -> {
			int n = slag.getStartingLetterIdx();
			if (n < 10)
				pressed[n] = slag.labels[n].getText();
		});
		for (int i = 0; i < 10; i++) {
			int n = i;
			SwingUtilities.invokeAndWait(slag.stopButton::doClick);
			waitFor(() -> settled(slag.labels[n]));
			assertEquals(pressed[n], slag.labels[n].getText());
			assertTrue(Slag.alphabet.contains(pressed[n]));
			// The next label must still be unlocked, so each press stops exactly one letter.
			if (n < 9)
				assertFalse(slag.labels[n + 1].isLocked());
		}
		// The tenth press moves the index to 10, and that clears Mesxanye's run flag.
		assertFalse(slag.mesxanye.shouldRun);
		// An eleventh press returns at once because the index is already 10, so after the pause
		// every letter must be unchanged.
		SwingUtilities.invokeAndWait(slag.stopButton::doClick);
		Thread.sleep(300);
		for (int i = 0; i < 10; i++)
			assertEquals(pressed[i], slag.labels[i].getText());
		slag.dispose();
	}

	@Test
	public void aPressBetweenTwoScrollsStillSettlesTheLetter() throws Exception {
		Slag slag = new Slag(); // not shown, so nothing shuffles
		// Index 29 is the last letter of the 30-letter alphabet, Ш.
		slag.setLabels(new int[] { 0, 29, 0, 0, 0, 0, 0, 0, 0, 0 });
		assertEquals("Ш", slag.labels[1].getText());
		// Waiting for label 0's scroll to end puts the press between scrolls, so Slag's own
		// setText must start the scroll that swaps in the final text.
		waitFor(() -> !slag.labels[0].isAnimating());
		SwingUtilities.invokeAndWait(slag.stopButton::doClick);
		waitFor(() -> settled(slag.labels[0]));
		assertEquals("А", slag.labels[0].getText());
	}

	@Test
	public void enterShowsTheWordAndAnEmptyEntryThePlaceholder() throws Exception {
		Slag slag = new Slag();
		// postActionEvent runs the field's listener at once on this thread, so the panel's name
		// can be checked on the next line.
		SwingUtilities.invokeAndWait(() -> {
			slag.wordField.setText("реч");
			slag.wordField.postActionEvent();
			assertEquals("реч", slag.wordPanel.getName());
			slag.wordField.setText("");
			slag.wordField.postActionEvent();
			// An empty entry reaches the panel as null, not as an empty string.
			assertNull(slag.wordPanel.getName());
		});
	}
}
