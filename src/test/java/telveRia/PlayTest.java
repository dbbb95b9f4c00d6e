/*
 * Plays the game through Game and checks lane changes by key and swipe, hits that end the game,
 * the three spawn lanes, and coin collection, using sprite positions, canvas fields and screen
 * pixels.
 */
package telveRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import unnamed.CoinSprite;
import unnamed.EnemySprite;
import unnamed.ImageSprite;
import unnamed.Scenery;

public class PlayTest {

	private static int playerX() throws Exception {
		return ((ImageSprite) Game.get("mytiger")).getXCordinate();
	}

	@Test
	public void keysAndSwipesChangeLaneUpToTheOuterLanes() throws Exception {
		Game.play();
		// The player starts in the middle lane at x 100; '4' (52) moves left to 30, '6' (54) right
		// to 180, and neither goes past the outer lanes.
		assertEquals(100, playerX());
		Game.key(52);
		assertEquals(30, playerX());
		Game.key(52);
		assertEquals(30, playerX());
		Game.key(54);
		Game.key(54);
		assertEquals(180, playerX());
		Game.key(54);
		assertEquals(180, playerX());
		// Dragging from 200 to 120 moves one lane left, from 180 to 100.
		swipe(200, 120);
		assertEquals(100, playerX());
		// a plain tap after a swipe does not move
		Game.tap(120, 200);
		assertEquals(100, playerX());
		swipe(100, 200);
		assertEquals(180, playerX());
	}

	private static void swipe(int fromX, int toX) throws Exception {
		Game.display().pointerPressed(fromX, 200);
		Game.display().pointerDragged(toX, 200);
		Game.display().pointerReleased(toX, 200);
		Thread.sleep(150);
	}

	@Test
	public void enemiesComeInTheThreeLanesAndTheFifthHitEndsTheGame() throws Exception {
		Game.play();
		Game.noSpawns();
		ImageSprite bomb = (ImageSprite) Game.get("myBomb");
		Scenery scenery = (Scenery) Game.get("szenery");
		// Each hit shows the bomb in the middle lane with the expected colour 20 pixels below its
		// top, shakes the scenery off x 0 and back, and takes 16 off the time bar: 64 after hit 1,
		// 16 after hit 4.
		for (int hit = 1; hit <= 5; hit++) {
			Game.hit();
			Game.waitFor(() -> bomb.getSprite().isVisible());
			int y = bomb.getSprite().getY();
			assertEquals(100, bomb.getSprite().getX());
			Game.waitFor(() -> Game.pixel(120, y + 20) == 0xff6000);
			Game.waitFor(() -> (Integer) Game.get(scenery, "x") != 0);
			Game.waitFor(() -> !bomb.getSprite().isVisible());
			assertEquals(0, scenery.getBackgroundX());
			if (hit < 5)
				assertEquals(80 - 16 * hit, Game.get("timeIndicator"));
		}
		assertTrue((Boolean) Game.get("gameOver"));
		assertEquals(16, Game.get("timeIndicator"));
		Game.waitFor(() -> Game.pixel(120, 160) == 0x202060);
		// a new game, with an enemy every frame
		Game.play();
		Game.set("spawnInterval", 1);
		EnemySprite[] enemies = (EnemySprite[]) Game.get("tigerenemy");
		Set<Integer> lanes = new TreeSet<>();
		Game.waitFor(() -> {
			for (EnemySprite e : enemies)
				if (e.getSprite().isVisible())
					lanes.add(e.getSprite().getX());
			return lanes.size() == 3;
		});
		assertEquals("[30, 100, 180]", lanes.toString());
	}

	@Test
	public void coinIsCollectedOnceAndFliesToTheCounter() throws Exception {
		Game.play();
		Game.noSpawns();
		CoinSprite coin = ((CoinSprite[]) Game.get("coin"))[0];
		double score = (Double) Game.get(GameCanvas.class, "score");
		// coinX at 100 matches the player's lane; collecting one coin adds 20 to the static score.
		Game.set("coinX", 100);
		Game.onEventThread(() -> {
			coin.appear(true);
			coin.setPosition(100, 200);
		});
		Game.waitFor(() -> (Integer) Game.get("coinCount") == 1);
		assertEquals(score + 20, (Double) Game.get(GameCanvas.class, "score"), 0);
		int x = coin.getSprite().getX(), y = coin.getSprite().getY();
		// After collection the coin moves up and left towards the counter, then hides, counted
		// once and with its collectedItems slot cleared.
		Game.waitFor(() -> coin.getSprite().getX() < x && coin.getSprite().getY() < y);
		Game.waitFor(() -> !coin.getSprite().isVisible());
		assertEquals(1, Game.get("coinCount"));
		assertFalse(((boolean[]) Game.get("collectedItems"))[0]);
	}
}
