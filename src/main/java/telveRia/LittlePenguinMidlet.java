package telveRia;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// Start des Spiels: der Host erzeugt das MIDlet und ruft startApp auf
public class LittlePenguinMidlet extends MIDlet {

	private GameCanvas gameCanvas;

	protected void startApp() {
		if (gameCanvas == null) {
			gameCanvas = new GameCanvas(this);
			newGame();
		}
	}

	// Neues Spiel: Countdown, dann Spielbeginn (auch vom Titelbildschirm aus)
	void newGame() {
		gameCanvas.resetGame();
		GameCanvas.state = GameCanvas.STATE_GAME;
		Display.getDisplay(this).setCurrent(gameCanvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void exitGame() {
		destroyApp(true);
		notifyDestroyed();
	}
}
