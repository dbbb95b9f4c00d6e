package unnamed;

import telveRia.GameCanvas;

// Sound-Schalter oben rechts: Bild 1 ist stumm
public class Toggle extends Button {

	public Toggle(GameCanvas canvas) {
		super(canvas);
	}

	public void load() {
		load("/res/controls/sound.png", 2, 1);
	}
}
