/*
 * A Swing label that animates each text change by scrolling the previous text downward out of view
 * while the new text slides in from above. The constructor starts a background thread that, on
 * every tick, moves the scroll offset dy one pixel and asks for a repaint. paintComponent draws
 * the old and new strings into two buffers one font-height tall and places them dy pixels apart.
 * setText is ignored while the label is locked or already scrolling. finalSetText queues a last
 * text that is swapped in when the current scroll ends; that text then scrolls in and the label
 * locks until unLock.
 */
package slag;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.swing.JLabel;

public class JAnimatedLabel extends JLabel implements Runnable {

	private volatile Thread th;
	long sleepAmount;
	volatile String oldText; // old label string, as it was before animateChange()
	volatile String finalText; // if not null, shown when the current scroll
								// finishes, after which the label locks
	volatile boolean animationInProgress;
	volatile boolean locked;
	volatile int dy, bufMaxY; // current animation position and its upper bound

	public JAnimatedLabel() {
		Random r = new Random();
		dy = 0;
		animationInProgress = false;
		// The component has no size yet, so this is normally 0 until the first paint sets it to
		// the font height; a step taken before that paint ends the scroll at once.
		bufMaxY = this.getHeight();
		// nextInt(15) yields 0 to 14, so each label waits 5 to 19 ms per pixel, and labels created
		// together scroll at different speeds.
		sleepAmount = r.nextInt(15) + 5;
		finalText = null;
		locked = false;
		start();
	}
	
	public void unLock(){
		locked = false;
	}
	public void lock(){
		locked = true;
	}
	public boolean isLocked(){
		return locked;
	}

	public void animateChange() {
		animationInProgress = true;
		repaint();
	}

	public String getFinalText() {
		return finalText;
	}

	public void finalSetText(String newText) {
		finalText = newText;
	}

	public void setText(String nt) {
		if (isLocked()) {
			return;
		}
		// A change requested mid-scroll is dropped, not queued; finalSetText is the way to get
		// text applied after the current scroll.
		if (!isAnimating()) {
			oldText = getText();
			super.setText(nt);
			animateChange();
		}
	}

	private void stepAnimation() {
		dy++;
		// With a font height of 20, a scroll finishes after 20 ticks. Swapping in finalText leaves
		// animationInProgress true, so the final text scrolls in, and the next finish clears the
		// flag.
		if (dy >= bufMaxY) { // finalize
			dy = 0;
			if (finalText != null) {
				oldText = getText();
				super.setText(finalText);
				System.out.println("stepAnimation(): Setting forced=false!");
				finalText = null;
				lock();
			} else
				animationInProgress = false; // text has already
												// gone through
		}
	}

	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D fontBounds = this.getFont().getMaxCharBounds(frc);

		int maxFontHeight = (int) fontBounds.getHeight();
		FontMetrics fm = this.getFontMetrics(getFont());
		Rectangle r = g2.getClipBounds();
		// getMaxCharBounds gives the bounds of the largest single glyph, so each buffer is one
		// glyph tall and as wide as the clip, and the x position centres the first character only.
		BufferedImage ibuf0 = new BufferedImage((int) r.getWidth(),
				maxFontHeight, BufferedImage.TYPE_INT_ARGB);
		BufferedImage ibuf1 = new BufferedImage((int) r.getWidth(),
				maxFontHeight, BufferedImage.TYPE_INT_ARGB);
		bufMaxY = maxFontHeight;
		Graphics2D[] ibufg = { ibuf0.createGraphics(), ibuf1.createGraphics() };
		if (this.isOpaque()) {
			g2.setColor(this.getBackground());
			g2.fillRect((int) r.getX(), (int) r.getY(), (int) r.getWidth(),
				(int) r.getHeight());
		}
		int desc = fm.getDescent();
		if (animationInProgress) {
			// old text scrolls down while the new text scrolls in from above
			ibufg[0].setFont(getFont());
			ibufg[0].setColor(getForeground());
			if (oldText != null && oldText.length() > 0){
				ibufg[0].drawString(oldText, (int) r.getWidth() / 2
						- fm.charWidth(oldText.charAt(0)) / 2, maxFontHeight
						- desc);
			}
			ibufg[1].setFont(getFont());
			ibufg[1].setColor(getForeground());
			if (getText() != null && getText().length() > 0)
				ibufg[1].drawString(getText(), (int) r.getWidth() / 2
						- fm.charWidth(getText().charAt(0)) / 2, maxFontHeight
						- desc);
			// With height 20 and dy 5, the old text is drawn at y 5 and the new text at y -15;
			// when dy reaches 20 the new text is fully in place.
			g2.drawImage(ibuf0, 0, dy, null);
			g2.drawImage(ibuf1, 0, -maxFontHeight + dy, null);
		}
		else {
			ibufg[0].setFont(getFont());
			ibufg[0].setColor(getForeground());
			if (getText() != null && getText().length() > 0)
				ibufg[0].drawString(getText(), (int) r.getWidth() / 2
						- fm.charWidth(getText().charAt(0)) / 2, maxFontHeight
						- desc);
			g2.drawImage(ibuf0, 0, 0, null);
		}
		ibufg[0].dispose();
		ibufg[1].dispose();
	}

	public void start() {
		th = new Thread(this);
		th.setPriority(Thread.MIN_PRIORITY);
		th.start();
	}

	public void stop() {
		if (th != null)
			th.interrupt();
		th = null;
	}

	public void run() {
		Thread me = Thread.currentThread();
		// The loop ends once stop() clears th or start() replaces it with a newer thread.
		while (me == th) {
			if (animationInProgress) {
				stepAnimation();
				this.invalidate();
			}
			repaint();
			try {
				Thread.sleep(sleepAmount);
			} catch (InterruptedException ex) {
				// An interrupt only cuts the sleep short; the loop then checks th again.
				ex.printStackTrace();
			}

		}
		if (th == me)
			th = null;
	}

	public boolean isAnimating() {
		return animationInProgress;
	}
}
