/*
 * A one-frame sprite sheet for the hit explosion, loaded by loadSpriteSheet.
 */
package unnamed;

import telveRia.GameCanvas;

// Explosion bei einem Treffer
public class BombSprite extends ImageSprite {

	public BombSprite(GameCanvas canvas) {
		super(canvas);
	}

	public void loadSpriteSheet() {
		load("/res/items/bomb.png", 1, 1);
	}
}
