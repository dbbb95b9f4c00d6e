/*
 * Plays to game over and checks the title screen that follows: a press shows the highlighted
 * image, and the release or fire starts a new game with score 0, time bar 80 and the countdown
 * running. With highlightScr cleared, game over shows the score screen instead, which ignores fire
 * and taps.
 */
package telveRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TitleTest {

	/**
	 * Colours sampled at the screen centre for the plain and the pressed title image.
	 */
	private static final int TITLE = 0x4070a0, HIGHLIGHTED = 0x70a0d0;

	private static void newGameStarted() throws Exception {
		Game.waitFor(() -> GameCanvas.state == GameCanvas.STATE_GAME);
		assertEquals(0, (Double) Game.get(GameCanvas.class, "score"), 0);
		assertEquals(80, Game.get("timeIndicator"));
		assertTrue((Boolean) Game.get("startStopEnabled"));
	}

	@Test
	public void afterGameOverTheTitleShowsAndATapOrFireStartsANewGame() throws Exception {
		Game.play();
		Game.gameOver();
		Game.waitFor(() -> GameCanvas.state == GameCanvas.STATE_TITLE && Game.pixel(120, 160) == TITLE);
		Game.display().pointerPressed(120, 160);
		Game.waitFor(() -> Game.pixel(120, 160) == HIGHLIGHTED);
		Game.display().pointerReleased(120, 160);
		newGameStarted();
		Game.waitFor(() -> !(Boolean) Game.get("startStopEnabled"));
		Game.gameOver();
		Game.waitFor(() -> GameCanvas.state == GameCanvas.STATE_TITLE);
		Game.key(-5);
		newGameStarted();
	}

	@Test
	public void withoutTitleArtTheGameOverScreenShowsTheScoresAndStays() throws Exception {
		Game.start();
		Image title = TitleScreen.highlightScr;
		// highlightScr is static, so it is cleared for this run and restored in finally for the
		// tests after it.
		TitleScreen.highlightScr = null;
		try {
			Game.play();
			Game.gameOver();
			Game.waitFor(() -> (Boolean) Game.get("gameOverScreen"));
			Game.waitFor(() -> Game.pixel(20, 150) == 0xe0e8f0 && Game.shows(0, 130, 114, 70, 12) && Game.shows(0, 130, 172, 70, 12));
			Game.key(-5);
			Game.tap(120, 160);
			Thread.sleep(300);
			assertTrue((Boolean) Game.get("gameOverScreen"));
			assertEquals(GameCanvas.STATE_GAME, GameCanvas.state);
		} finally {
			TitleScreen.highlightScr = title;
		}
	}
}
