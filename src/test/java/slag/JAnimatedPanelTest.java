/*
 * Checks that animateChange replaces one character of the panel's name at an index, and that an
 * index equal to the name's length throws.
 */
package slag;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JAnimatedPanelTest {
	@Test
	public void animateChangeSwapsOneCharacter() {
		JAnimatedPanel panel = new JAnimatedPanel();
		panel.setName("реч");
		panel.animateChange(1, 'а');
		assertEquals("рач", panel.getName());
	}

	@Test(expected = IndexOutOfBoundsException.class)
	public void animateChangePastTheEndThrows() {
		JAnimatedPanel panel = new JAnimatedPanel();
		panel.setName("реч");
		panel.animateChange(3, 'а');
	}
}
