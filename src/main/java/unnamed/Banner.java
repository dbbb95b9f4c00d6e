package unnamed;

import javax.microedition.lcdui.Image;

import telveRia.GameCanvas;

// Game-Over-Banner
public class Banner {

	private Image image;

	public Banner(GameCanvas canvas) {
	}

	public void loadBannerImage() {
		try {
			image = Image.createImage("/res/banner/gameover.png");
		} catch (java.io.IOException io) {
			System.out.println("Exception loadBannerImage " + io);
		}
	}

	public Image getImage() {
		return image;
	}
}
