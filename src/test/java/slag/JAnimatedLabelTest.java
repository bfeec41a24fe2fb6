package slag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JAnimatedLabelTest {
	@Test
	public void finalTextIsSwappedInWhenTheScrollEndsAndThenLocks() throws Exception {
		JAnimatedLabel label = new JAnimatedLabel();
		label.bufMaxY = Integer.MAX_VALUE; // holds the scroll until the test lets it end
		label.setText("А");
		label.setText("Б"); // dropped while scrolling
		assertEquals("А", label.getText());
		label.finalSetText("В");
		label.bufMaxY = 0;
		SlagTest.waitFor(() -> SlagTest.settled(label));
		assertEquals("В", label.getText());
		assertNull(label.getFinalText());
		label.setText("Г"); // dropped while locked
		assertEquals("В", label.getText());
		label.unLock();
		label.setText("Г");
		assertEquals("Г", label.getText());
		assertTrue(label.isAnimating());
		label.stop();
	}
}
