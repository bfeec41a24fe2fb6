/*
 * On its own low-priority thread, fills the array with random values from 0 to 29, starting at
 * Slag's starting-letter index, and passes it to setLabels. It repeats without pausing until
 * shouldRun is cleared. Entries below that index keep their earlier values, which start at 0.
 */
package slag;

import java.util.Random;

class Mesxanye implements Runnable { // keeps filling the labels from the starting letter on with random values
	private Slag mySlag;
	private Thread th;
	public volatile boolean shouldRun;

	Mesxanye(Slag sl) {
		mySlag = sl;
		shouldRun = false;
	}

	public void start() {
		shouldRun = true;
		th = new Thread(this);
		th.setPriority(Thread.MIN_PRIORITY);
		th.start();
	}

	public void run() {
		int[] intArray = new int[10];
		Random r = new Random();
		Thread me = Thread.currentThread();
		while (me == th && shouldRun) {
			for (int i = mySlag.getStartingLetterIdx(); i < intArray.length; i++) {
				intArray[i] = r.nextInt(30);
			}
			mySlag.setLabels(intArray);
		}
		if (!shouldRun) {
			th = null;
		}
	}
}
