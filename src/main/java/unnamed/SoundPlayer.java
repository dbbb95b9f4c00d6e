package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

// Spielt die Hintergrundmusik (1) in Schleife
public class SoundPlayer {

	// die laufende Musik, null wenn keine läuft
	private Player music;

	public void play(int sound) {
		if (music != null)
			return;
		try {
			Player player = Manager.createPlayer(getClass().getResourceAsStream("/res/sound/music.wav"), "audio/x-wav");
			player.setLoopCount(-1);
			player.start();
			music = player;
		} catch (MediaException e) {
			System.out.println("Exception SoundPlayer.play " + e);
		} catch (IOException e) {
			System.out.println("Exception SoundPlayer.play " + e);
		}
	}

	// Gestoppt wird durch Schließen: MicroEmulator schließt einen Player ohnehin, sobald er stoppt
	public void stop(int sound) {
		if (music == null)
			return;
		music.close();
		music = null;
	}
}
