/*
 * Holds the game-over image; getImage returns null until loadBannerImage runs, or if the resource
 * is missing.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import telveRia.GameCanvas;
import telveRia.ImageScaler;

// Game-Over-Banner
public class Banner {

	private Image image;

	public Banner(GameCanvas canvas) {
	}

	public void loadBannerImage() {
		image = ImageScaler.load("/res/banner/gameover.png");
	}

	public Image getImage() {
		return image;
	}
}
