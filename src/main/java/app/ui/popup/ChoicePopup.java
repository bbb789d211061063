/*
 * A message popup with one or two buttons, built on PopupDialog's title and close button. The
 * constructors chain down to the three-argument one, which sets the close callback and the
 * message; the other constructors then add buttons at the bottom of the panel. Every button hides
 * the popup before running its callback.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.Popup;
import app.Translator;
import app.UiFactory;
import app.UiUtils;

public class ChoicePopup extends PopupDialog {

	public static String BUTTON_ORANGE = "btOrange";
	public static String BUTTON_GREEN = "btGreen";
	public Label message;

	private void dismissThen(Runnable action) {
		hide();
		UiUtils.runIfPresent(action);
	}

	public final void addButton(String text, String short_name, float bot_offset, Runnable callback) {
		UiFactory.createBadge(Translator.translate(text), short_name, Popup.screenWidth / 2 + bot_offset,
				panel.getY(Align.bottom) + 40f, Align.bottom, 1.1f, 1.1f, content, () -> {
					dismissThen(callback);
				});
	}

	/**
	 * Each call creates a new wrapped label, 70 units narrower than the panel and 80 units below
	 * its top, and stores it in message.
	 */
	public final void setMessage(String s) {
		message = UiFactory.createFontLabel("", Align.center, Color.WHITE, 1.3F, panel.getX(Align.center), panel.getY(Align.top) - 80f, Align.top, panel.getWidth() - 70,
				250, content);
		UiUtils.setLabelTextWrapped(message, s);
	}

	public ChoicePopup(String title, String message, String btnLeft, String btnRight, final Runnable callbackL,
			final Runnable callbackR) {
		// Closing with the X runs the left button's callback.
		this(title, message, btnLeft, btnRight, callbackL, callbackR, callbackL);
	}

	public ChoicePopup(String title, String message, String btnLeft, String btnRight, final Runnable callbackL,
			final Runnable callbackR, final Runnable callbackX) {
		this(title, message, callbackX);
		// The two buttons sit 200 units left and right of screen centre, while the single OK
		// button is centred.
		addButton(btnLeft, BUTTON_ORANGE, -200, callbackL);
		addButton(btnRight, BUTTON_GREEN, 200, callbackR);
	}

	public ChoicePopup(String title, String message, String btnOk, final Runnable callback) {
		this(title, message, callback);
		addButton(btnOk, BUTTON_GREEN, 0, callback);
	}

	public ChoicePopup(final String title, final String message, final Runnable callbackX) {
		super(title, callbackX);
		setMessage(Translator.translate(message));
	}

}
