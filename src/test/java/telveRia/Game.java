/*
 * Launches headless MicroEmulator once with in-memory record stores and a 240 by 320 screen, and
 * keeps the MIDlet and its GameCanvas in static fields shared by all tests. Tests send key and
 * pointer events through DisplayAccess, read or write private fields by reflection, and run
 * changes to sprites on the display's serial thread via onEventThread so they land between frames.
 */
package telveRia;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

import unnamed.EnemySprite;
import unnamed.ImageSprite;

// Starts the MIDlet in headless MicroEmulator, as the host does, and plays it through the emulator's event queue.
final class Game {

	static LittlePenguinMidlet midlet;
	static GameCanvas canvas;

	static synchronized void start() throws Exception {
		// A set midlet means the emulator already runs; ExitTest clears it to launch again.
		if (midlet != null)
			return;
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320",
				"telveRia.LittlePenguinMidlet" });
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof LittlePenguinMidlet);
		midlet = (LittlePenguinMidlet) MIDletBridge.getCurrentMIDlet();
		waitFor(() -> Display.getDisplay(midlet).getCurrent() instanceof GameCanvas);
		canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
	}

	// a new game, waited for until the ready countdown is over
	static void play() throws Exception {
		start();
		onEventThread(() -> midlet.newGame());
		waitFor(() -> !(Boolean) get("startStopEnabled") && (Boolean) get("inputEnabled"));
	}

	// no enemy comes by itself, so that only the test's enemies hit
	static void noSpawns() throws Exception {
		set("spawnInterval", 1000000);
		EnemySprite[] enemies = (EnemySprite[]) get("tigerenemy");
		onEventThread(() -> {
			for (EnemySprite e : enemies)
				e.appear(false);
		});
	}

	// an enemy just above the player, in its lane
	static void hit() throws Exception {
		EnemySprite enemy = ((EnemySprite[]) get("tigerenemy"))[0];
		int x = ((ImageSprite) get("mytiger")).getXCordinate();
		onEventThread(() -> {
			enemy.setX(x);
			// setX puts the enemy at y 0, so this move leaves it at y 180.
			enemy.move(0, 180);
			enemy.appear(true);
		});
	}

	// the last hit: the time bar is at its last step
	static void gameOver() throws Exception {
		noSpawns();
		set("timeIndicator", 16);
		hit();
		waitFor(() -> (Boolean) get("gameOver") || (Boolean) get("gameOverScreen"));
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	// press, hold for a few frames, release
	static void key(int code) throws Exception {
		DisplayAccess display = display();
		display.keyPressed(code);
		Thread.sleep(150);
		display.keyReleased(code);
		Thread.sleep(100);
	}

	static void tap(int x, int y) throws Exception {
		DisplayAccess display = display();
		display.pointerPressed(x, y);
		display.pointerReleased(x, y);
		Thread.sleep(150);
	}

	static int pixel(int x, int y) {
		J2SEMutableImage screen = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
		// Alpha is masked off so colours compare as 0xRRGGBB.
		return ((BufferedImage) screen.getImage()).getRGB(x, y) & 0xffffff;
	}

	// whether a pixel of the colour shows in the rectangle
	static boolean shows(int colour, int left, int top, int width, int height) {
		// Stops at the first match; a zero width or height gives false.
		for (int x = left; x < left + width; x++)
			for (int y = top; y < top + height; y++)
				if (pixel(x, y) == colour)
					return true;
		return false;
	}

	static void onEventThread(Runnable r) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// callSerially runs the task on the event thread between paints; the latch blocks the
		// caller until it has run, or fails after ten seconds.
		Display.getDisplay(midlet).callSerially(() -> {
			r.run();
			done.countDown();
		});
		assertTrue("timed out", done.await(10, TimeUnit.SECONDS));
	}

	static Object get(String name) throws Exception {
		return get(canvas, name);
	}

	static Object get(Object target, String name) throws Exception {
		Field f = findField(target, name);
		// A Class target reads a static field, passing null as the instance.
		return f.get(target instanceof Class ? null : target);
	}

	static void set(String name, Object value) throws Exception {
		Field f = findField(canvas, name);
		// The write goes through the event thread so it takes effect between two frames.
		onEventThread(() -> {
			try {
				f.set(canvas, value);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private static Field findField(Object target, String name) throws NoSuchFieldException {
		// Walks up the superclass chain, so fields declared in ImageSprite are found on its
		// subclasses.
		for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 10 ms and fails once ten seconds pass; an exception from the condition ends
		// the wait at once.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}
}
