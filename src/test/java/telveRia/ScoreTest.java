package telveRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScoreTest {

	private static double score() throws Exception {
		return (Double) Game.get(GameCanvas.class, "score");
	}

	private static double highScore() throws Exception {
		return (Double) Game.get(GameCanvas.class, "highScore");
	}

	@Test
	public void scoreRisesByTenAtEachEnemyTickAndIsDrawnAtTheTop() throws Exception {
		Game.play();
		Game.waitFor(() -> (Integer) Game.get("frameCounter") > 60);
		// read on the event thread, between two frames, before the first coins and speed step
		double[] seen = new double[3];
		Game.onEventThread(() -> {
			try {
				seen[0] = score();
				seen[1] = (Integer) Game.get("frameCounter");
				seen[2] = (Integer) Game.get("spawnInterval");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals(10 * (int) (seen[1] / seen[2]), seen[0], 0);
		assertTrue(seen[0] > 0);
		Game.waitFor(() -> Game.shows(0x0000ff, 80, 45, 60, 40));
	}

	@Test
	public void leadingScoreIsSavedAndAStoredOneReadBack() throws Exception {
		Game.play();
		assertEquals("", ScoreStore.load("NothingStoredHere"));
		Game.waitFor(() -> score() > 0);
		Game.waitFor(() -> ScoreStore.load("HighScore").equals("" + highScore()) && highScore() > 0);
		// a stored high score, as from an earlier start, is read back and kept while it leads
		Game.onEventThread(() -> ScoreStore.save("HighScore", "5000.0"));
		Game.waitFor(() -> highScore() == 5000);
		Game.onEventThread(() -> ScoreStore.save("HighScore", "not a number"));
		Thread.sleep(300);
		assertEquals(5000, highScore(), 0);
		assertEquals("not a number", ScoreStore.load("HighScore"));
	}
}
