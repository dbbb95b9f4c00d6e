package unnamed;

import telveRia.GameCanvas;

// Münze: 4 Bilder nebeneinander
public class CoinSprite extends ImageSprite {

	public CoinSprite(GameCanvas canvas) {
		super(canvas);
	}

	public void loadSpriteSheet() {
		load("/res/items/coin.png", 4);
	}
}
