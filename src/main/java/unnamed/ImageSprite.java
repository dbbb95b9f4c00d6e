package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import telveRia.GameCanvas;
import telveRia.ImageScaler;

// Sprite aus einem Spritesheet: der Tiger und sein Schatten, Basis der anderen Sprites
public class ImageSprite {

	protected GameCanvas canvas;
	protected Sprite sprite;
	private Image image;
	private int cols, rows;

	public ImageSprite(GameCanvas canvas) {
		this.canvas = canvas;
	}

	// 1: Tiger, 2: Schatten; 3 x 3 Bilder, davon 6 benutzt
	public void setImage(int i) {
		load(i == 1 ? "/res/player/penguin.png" : "/res/player/shadow.png", 3, 3);
	}

	// Spritesheet mit cols x rows Bildern laden. Sheets, die per Pixel kollidieren, sind
	// quadratische Raster: MicroEmulator 2.0.4 vertauscht dabei Zeilen und Spalten.
	protected void load(String path, int cols, int rows) {
		image = ImageScaler.load(path);
		this.cols = cols;
		this.rows = rows;
	}

	public void createAnimation() {
		sprite = new Sprite(image, image.getWidth() / cols, image.getHeight() / rows);
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void setPosition(int x, int y) {
		sprite.setPosition(x, y);
	}

	public int getXCordinate() {
		return sprite.getX();
	}

	public void appear(boolean visible) {
		sprite.setVisible(visible);
	}

	public void move(int dx, int dy) {
		sprite.move(dx, dy);
	}

	public void nextFrame() {
		sprite.nextFrame();
	}

	public void paint(Graphics g) {
		sprite.paint(g);
	}
}
