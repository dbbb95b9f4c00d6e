/*
 * Checks the in-game controls on a running game: pause and resume by tap and key, music switching,
 * and the promo bars opening their links, seen through canvas fields, the sound player's clip and
 * the emulator's messages.
 */
package telveRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.Clip;

import org.junit.Test;
import org.microemu.app.ui.Message;

public class ControlsTest {

	private static boolean paused() throws Exception {
		return (Boolean) Game.get("pauseEnabled");
	}

	// frames go on only while the game runs
	private static boolean running() throws Exception {
		int frame = (Integer) Game.get("frameCounter");
		Thread.sleep(200);
		return (Integer) Game.get("frameCounter") != frame;
	}

	// the Java Sound clip under MicroEmulator's player
	private static boolean musicPlays() throws Exception {
		Object music = Game.get(Game.get("soundPlayer"), "music");
		return music != null && ((Clip) Game.get(music, "clip")).isRunning();
	}

	@Test
	public void pauseButtonStarAndHashOrFirePauseAndResume() throws Exception {
		Game.play();
		// (10, 310) is on the pause button at the lower left of the 240 by 320 screen; a second
		// tap resumes.
		Game.tap(10, 310);
		assertTrue(paused());
		assertFalse(running());
		Game.tap(10, 310);
		assertFalse(paused());
		assertTrue(running());
		// Key 42 is '*' and pauses, 35 is '#' and resumes, and fire (-5) resumes too.
		Game.key(42);
		assertTrue(paused());
		assertFalse(running());
		Game.key(35);
		assertFalse(paused());
		assertTrue(running());
		Game.key(42);
		Game.key(-5);
		assertFalse(paused());
		assertTrue(running());
	}

	@Test
	public void musicPlaysAndSoftKeyOrToggleSwitchesIt() throws Exception {
		Game.play();
		Game.waitFor(ControlsTest::musicPlays);
		// -6 is the left soft key; (225, 50) hits the sound toggle at the upper right.
		Game.key(-6);
		assertFalse(musicPlays());
		Game.key(-6);
		assertTrue(musicPlays());
		Game.tap(225, 50);
		assertFalse(musicPlays());
		// muted, the music stays off on resume
		Game.key(42);
		Game.key(35);
		assertFalse(musicPlays());
		Game.tap(225, 50);
		assertTrue(musicPlays());
	}

	@Test
	public void barsAndRowsOpenTheSupportAndStoreLinks() throws Exception {
		List<String> urls = new ArrayList<>();
		// Each link request shows up as an emulator message whose text names the URL, collected in
		// order.
		Message.addListener((level, title, text, e) -> urls.add(text));
		Game.play();
		// Up then fire opens the support bar and pauses; two downs then fire open the store bar.
		Game.key(-1);
		Game.key(-5);
		assertTrue(paused());
		Game.key(-2);
		Game.key(-2);
		Game.key(-5);
		Game.key(35);
		Game.tap(120, 10);
		assertTrue(paused());
		Game.key(35);
		Game.tap(120, 300);
		assertTrue(paused());
		Game.waitFor(() -> urls.size() == 4);
		String support = "MIDlet requests that the device handle the following URL: " + Promo.supportLink;
		String store = "MIDlet requests that the device handle the following URL: " + Promo.storeLink;
		assertEquals(List.of(support, store, support, store), urls);
	}
}
