package popup;

import app.Popup;
import app.ads.AppGame;

/**
 * Analytics hooks fired whenever a popup shows or hides; each reports its event through the
 * platform bridge.
 */
public class PopupTracker {
	public static void onShow(Popup popup) {
		// The event name ends with the popup's runtime class name, for example
		// popup_show_SplashScreen.
		AppGame.ads.logEvent("popup_show_" + popup.getClass().getSimpleName());
	}

	public static void onHide(Popup popup) {
		AppGame.ads.logEvent("popup_hide_" + popup.getClass().getSimpleName());
	}
}
