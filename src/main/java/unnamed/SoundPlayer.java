package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

// Spielt die Hintergrundmusik (1) in Schleife
public class SoundPlayer {

	private Player music;

	public void play(int sound) {
		try {
			if (music == null) {
				music = Manager.createPlayer(getClass().getResourceAsStream("/res/sound/music.wav"), "audio/x-wav");
				music.setLoopCount(-1);
			}
			music.start();
		} catch (MediaException e) {
			System.out.println("Exception SoundPlayer.play " + e);
		} catch (IOException e) {
			System.out.println("Exception SoundPlayer.play " + e);
		}
	}

	public void stop(int sound) {
		if (music == null || music.getState() != Player.STARTED)
			return;
		try {
			music.stop();
		} catch (MediaException e) {
			System.out.println("Exception SoundPlayer.stop " + e);
		}
	}
}
