/*
 * Two frames in one row; load must run before createToggle builds the Sprite from them.
 */
package unnamed;

import telveRia.GameCanvas;

// Start/Pause-Button unten links: Bild 0 pausiert, 1 läuft
public class Button extends ImageSprite {

	public Button(GameCanvas canvas) {
		super(canvas);
	}

	public void load() {
		load("/res/controls/startstop.png", 2, 1);
	}

	public void createToggle() {
		createAnimation();
	}
}
