/*
 * Popup with an empty show, so it stays hidden after setupLayer until showAnimated is called.
 */
package app;

public class SilentPopup extends Popup {
	@Override
	public void show() {
	}

}
