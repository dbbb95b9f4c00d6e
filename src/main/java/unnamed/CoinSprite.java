/*
 * Loads the coin sheet as a 2 by 2 frame grid.
 */
package unnamed;

import telveRia.GameCanvas;

// Münze: 2 x 2 Bilder
public class CoinSprite extends ImageSprite {

	public CoinSprite(GameCanvas canvas) {
		super(canvas);
	}

	public void loadSpriteSheet() {
		load("/res/items/coin.png", 2, 2);
	}
}
