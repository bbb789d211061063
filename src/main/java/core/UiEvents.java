package core;

import app.ads.AppGame;

/**
 * Analytics hooks for UI events; each reports its event through the platform bridge.
 */
public class UiEvents {
	/**
	 * The event carries no detail about which tab was chosen.
	 */
	public static void onTabChanged() {
		AppGame.ads.logEvent("tab_changed");
	}
}
