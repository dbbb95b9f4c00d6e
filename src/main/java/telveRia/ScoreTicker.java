package telveRia;

import java.util.TimerTask;

// Takt des Spiels: die Spiellogik läuft in paint, also ist jeder Lauf ein Frame
public class ScoreTicker extends TimerTask {

	private GameCanvas canvas;

	public ScoreTicker(GameCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.repaint();
	}
}
