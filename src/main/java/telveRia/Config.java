package telveRia;

// Einstellungen des Spiels
public final class Config {
	public static int		screenWidth		= 240,
							screenHeight	= 320;
	// Pause-Button und Sound-Schalter anzeigen
	public static boolean	showControls	= true;
}
