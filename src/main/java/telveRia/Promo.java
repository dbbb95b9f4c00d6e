package telveRia;

import javax.microedition.lcdui.Image;

// Support-Leiste oben, Store-Leiste unten und ihre Adressen
public final class Promo {
	// Support-Leiste; ihre Höhe ist der Bereich, in dem ein Tippen den Support-Link öffnet
	public static Image supportBanner = ImageScaler.load("/res/promo/support.png");
	public static Image storeBanner = ImageScaler.load("/res/promo/store.png");
	public static String supportLink = "http://example.com/support";
	public static String storeLink = "http://example.com/store";
}
