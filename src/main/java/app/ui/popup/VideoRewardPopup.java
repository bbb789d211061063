/*
 * A two-choice popup like ChoicePopup, whose right button uses the video-style green badge with
 * its text moved aside. addButton returns the badge group so the seven-argument constructor can
 * restyle its label. Each button hides the popup and then runs its callback.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.Popup;
import app.Translator;
import app.UiFactory;
import app.UiUtils;

public class VideoRewardPopup extends PopupDialog {

	public static String BUTTON_ORANGE = "btOrange";
	public static String BUTTON_GREEN_VIDEO = "btGreen_Video";

	private void dismissThen(Runnable action) {
		hide();
		UiUtils.runIfPresent(action);
	}

	public final Group addButton(String text, String short_name, float bot_offset, Runnable callback) {
		return UiFactory.createBadge(Translator.translate(text), short_name, Popup.screenWidth / 2 + bot_offset,
				panel.getY(Align.bottom) + 40f, Align.bottom, 1.1f, 1.1f, content, () -> {
					dismissThen(callback);
				});
	}

	public final void setMessage(String s) {
		Label message = UiFactory.createFontLabel("", Align.center, Color.WHITE, 1.3F, panel.getX(Align.center), panel.getY(Align.top) - 80f, Align.top,
				panel.getWidth() - 70, 250, content);
		UiUtils.setLabelTextWrapped(message, s);
	}

	public VideoRewardPopup(String title, String message, String btnLeft, String btnRight, final Runnable callbackL,
			final Runnable callbackR) {
		// Closing with the X runs the left button's callback.
		this(title, message, btnLeft, btnRight, callbackL, callbackR, callbackL);
	}

	public VideoRewardPopup(String title, String message, String btnLeft, String btnRight, final Runnable callbackL,
			final Runnable callbackR, final Runnable callbackX) {
		this(title, message, callbackX);
		addButton(btnLeft, BUTTON_ORANGE, -200, callbackL);
		// The cast needs the badge's child at index 1 to be a Label; otherwise it throws
		// ClassCastException.
		Label button = (Label) addButton(btnRight, BUTTON_GREEN_VIDEO, 200, callbackR).getChild(1);
		button.setAlignment(Align.left);
		// The text is left-aligned, shifted 60 units right and squeezed to 65% width, and then its
		// translated text is set again.
		button.moveBy(60.0F, 0.0F);
		UiUtils.scaleActorXY(button, 0.65F, 1.0F);
		UiUtils.setLabelText(button, Translator.translate(btnRight));
	}

	public VideoRewardPopup(final String title, final String message, final Runnable callbackX) {
		super(title, callbackX);
		setMessage(Translator.translate(message));
	}

}
