/*
 * Checks the state the host's start leaves and the game's answer to a landscape screen. The resize
 * test changes the emulated display rectangle and sends sizeChanged, then turns the screen back so
 * later tests see 240 by 320.
 */
package telveRia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

// the start test goes first, while the MIDlet is as the host started it
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

	@Test
	public void gameStartsWithTheReadyCountdownThenPlays() throws Exception {
		Game.start();
		assertSame(Game.canvas, Display.getDisplay(Game.midlet).getCurrent());
		// startStopEnabled false with inputEnabled true marks the end of the countdown; a rising
		// frameCounter shows play.
		Game.waitFor(() -> (Boolean) Game.get("startStopEnabled") == false);
		assertTrue((Boolean) Game.get("inputEnabled"));
		int frame = (Integer) Game.get("frameCounter");
		Game.waitFor(() -> (Integer) Game.get("frameCounter") > frame + 5);
	}

	@Test
	public void resizedScreenShowsTheOrientationMessage() throws Exception {
		Game.play();
		// At 320 by 240 input stops and the message colour shows at (5, 10); back at 240 by 320
		// the expected game colour returns and sizeOk is true.
		resize(320, 240);
		Game.waitFor(() -> Game.pixel(5, 10) == 0x191919);
		assertFalse((Boolean) Game.get("inputEnabled"));
		resize(240, 320);
		Game.waitFor(() -> Game.pixel(5, 10) == 0x2080d0);
		assertTrue((Boolean) Game.get("sizeOk"));
	}

	private static void resize(int w, int h) {
		((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, w, h));
		Game.display().sizeChanged();
	}
}
