/*
 * Ends the MIDlet by the right soft key (-7), then a fresh one by a tap in the lower right corner,
 * waiting each time until the current MIDlet changes.
 */
package telveRia;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void rightSoftKeyOrTapInTheCornerEndsTheMidlet() throws Exception {
		Game.play();
		LittlePenguinMidlet first = Game.midlet;
		Game.display().keyPressed(-7);
		Game.waitFor(() -> MIDletBridge.getCurrentMIDlet() != first);
		// started again, as the host would
		Game.midlet = null;
		Game.play();
		LittlePenguinMidlet second = Game.midlet;
		Game.tap(235, 315);
		Game.waitFor(() -> MIDletBridge.getCurrentMIDlet() != second);
	}
}
