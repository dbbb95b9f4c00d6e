package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import telveRia.GameCanvas;
import telveRia.ImageScaler;

// Hintergrund, der nach unten scrollt; setPosition verschiebt ihn (Wackeln bei Treffern)
public class Scenery {

	private GameCanvas canvas;
	private Image background;
	private int scrollY, scrollStep, x, y;

	public Scenery(GameCanvas canvas) {
		this.canvas = canvas;
	}

	public void loadImages() {
		background = ImageScaler.load("/res/scenery/background.png");
	}

	// Anfangsgeschwindigkeit des Scrollens
	public void initBackground() {
		scrollStep = canvas.screenHeight / 80;
	}

	public void reset() {
		scrollY = 0;
		setPosition(0, 0);
	}

	public void update() {
		scrollY = (scrollY + scrollStep) % background.getHeight();
	}

	// schneller scrollen bei jeder Schwierigkeitsstufe
	public void adjustPosition() {
		scrollStep++;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	// horizontale Lage, die nach dem Wackeln wiederhergestellt wird
	public int getBackgroundX() {
		return x;
	}

	public void paint(Graphics g) {
		g.drawImage(background, x, y + scrollY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(background, x, y + scrollY - background.getHeight(), Graphics.TOP | Graphics.LEFT);
	}
}
