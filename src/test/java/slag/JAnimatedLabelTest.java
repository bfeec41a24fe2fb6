/*
 * Tests JAnimatedLabel's text lifecycle. Text set during a scroll is dropped. A queued final text
 * replaces the shown one when the scroll ends, and the label then stays locked until unLock. A
 * second start still lets a scroll finish, and a wide label paints its letter.
 */
package slag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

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
		// Dropping bufMaxY to 0 lets the held scroll end, which is the moment the final text
		// replaces "А".
		label.bufMaxY = 0;
		SlagTest.waitFor(() -> SlagTest.settled(label));
		assertEquals("В", label.getText());
		// After the swap the final text is cleared, so it is not applied a second time.
		assertNull(label.getFinalText());
		label.setText("Г"); // dropped while locked
		assertEquals("В", label.getText());
		label.unLock();
		label.setText("Г");
		assertEquals("Г", label.getText());
		assertTrue(label.isAnimating());
		label.stop();
	}

	@Test
	public void aSecondStartKeepsTheAnimationRunning() throws Exception {
		JAnimatedLabel label = new JAnimatedLabel();
		label.start();
		Thread.sleep(200); // the first thread has seen the new one and left its loop
		label.setText("А");
		// Passes only if the scroll begun after the second start runs to its end.
		SlagTest.waitFor(() -> !label.isAnimating());
		label.stop();
	}

	@Test
	public void aWideLabelShowsItsText() throws Exception {
		JAnimatedLabel label = new JAnimatedLabel();
		label.setText("Ж");
		SlagTest.waitFor(() -> !label.isAnimating());
		label.stop();
		label.setSize(400, 40);
		BufferedImage image = new BufferedImage(400, 40, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.createGraphics();
		g.setClip(0, 0, 400, 40);
		label.paint(g);
		g.dispose();
		// The ARGB image starts fully transparent, so any non-zero pixel was drawn by the label.
		int drawn = 0;
		for (int x = 0; x < 400; x++)
			for (int y = 0; y < 40; y++)
				if (image.getRGB(x, y) != 0)
					drawn++;
		assertTrue(drawn > 0);
	}
}
