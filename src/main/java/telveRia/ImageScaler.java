package telveRia;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageScaler {

	// Exit-Symbol unten rechts; ein Tippen darauf beendet das Spiel
	public static Image exitIcon = load("/res/controls/exit.png");

	// Bild aus den Ressourcen laden, null falls es fehlt
	public static Image load(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException io) {
			System.out.println("Exception load " + path + " " + io);
			return null;
		}
	}

	// Skaliert ein Bild auf w x h, die Transparenz bleibt erhalten
	public static Image resizeImage(Image src, int w, int h) {
		int srcW = src.getWidth(), srcH = src.getHeight();
		int[] srcRgb = new int[srcW * srcH];
		src.getRGB(srcRgb, 0, srcW, 0, 0, srcW, srcH);
		int[] rgb = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				rgb[y * w + x] = srcRgb[(y * srcH / h) * srcW + x * srcW / w];
		return Image.createRGBImage(rgb, w, h, true);
	}
}
