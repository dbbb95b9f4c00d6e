/*
 * Shows the title image after game over and turns input into calls on the MIDlet: any pointer
 * press swaps in the highlighted image until the release, which starts a new game, while key -5
 * starts one and -7 exits. loadTitleScr scales both images to the given size and sets both to null
 * if either fails to load; paint draws whichever one the pressed state selects.
 */
package telveRia;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Titelbildschirm nach Game Over: Tippen oder Feuer startet ein neues Spiel
public class TitleScreen {

	// hervorgehobenes Titelbild, angezeigt solange gedrückt wird; null falls nicht geladen
	public static Image highlightScr;
	private Image titleScr;
	private boolean highlighted;
	private LittlePenguinMidlet midlet;

	public TitleScreen(LittlePenguinMidlet midlet) {
		this.midlet = midlet;
	}

	public void loadTitleScr(int w, int h) {
		try {
			titleScr = ImageScaler.resizeImage(Image.createImage("/res/title/title.png"), w, h);
			highlightScr = ImageScaler.resizeImage(Image.createImage("/res/title/title_highlight.png"), w, h);
		} catch (IOException io) {
			System.out.println("Exception loadTitleScr " + io);
			titleScr = null;
			highlightScr = null;
		}
	}

	public void paint(Graphics g) {
		g.drawImage(highlighted ? highlightScr : titleScr, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	public void pressed(int x, int y) {
		highlighted = true;
	}

	public void released(int x, int y) {
		highlighted = false;
		midlet.newGame();
	}

	public void pressed(int keyCode) {
		if (keyCode == -5)
			midlet.newGame();
		else if (keyCode == -7)
			midlet.exitGame();
	}
}
