package unnamed;

import telveRia.GameCanvas;

// Gegner: erscheint oben in einer Spur und läuft nach unten
public class EnemySprite extends ImageSprite {

	private int speed;

	public EnemySprite(GameCanvas canvas, int enemyNumber) {
		super(canvas);
	}

	// Gegnerbild 1 bis 3, je 2 x 2 Bilder
	public void setImage(int i) {
		load("/res/enemy/enemy" + i + ".png", 2, 2);
	}

	// Zurück nach oben, mit der Anfangsgeschwindigkeit eines neuen Spiels
	public void resetPosition() {
		speed = canvas.screenHeight / 40;
		setPosition(sprite.getX(), 0);
	}

	// Oben in die Spur x setzen
	public void setX(int x) {
		setPosition(x, 0);
	}

	public void move() {
		move(0, speed);
	}

	public void increaseSpeed() {
		speed++;
	}
}
