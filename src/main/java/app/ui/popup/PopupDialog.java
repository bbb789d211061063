package app.ui.popup;

import f.c.a.y.a.b_2;
import f.c.a.y.a.k.d_2;

import app.ActorEffects;
import app.FontManager;
import app.Popup;
import app.Translator;
import app.UiFactory;
import app.UiUtils;

/**
 * Popup with a close button and a translated header title; the close button hides the popup before
 * running the optional callback.
 */
public class PopupDialog extends Popup {

	public d_2 closeButton;

	/**
	 * Hides first so the action can open another popup without this one still showing; a null
	 * action only hides.
	 */
	private void runAndClose(Runnable action) {
		hide();
		UiUtils.runIfPresent(action);
	}

	/**
	 * The callback passed here also fires when the close button is used.
	 */
	public PopupDialog(final String title, final Runnable callback) {
		super("popup");
		ActorEffects.addButtonEffect(
				closeButton = UiFactory.createNamedImageSized("btX", panel.L(16) - 15f, panel.N(2) - 15f, 1, content),
				() -> {
					runAndClose(callback);
				});
		b_2 header = UiFactory.createBox("headerPopup", panel.L(1), panel.N(2) - 13f, 1, 538, 98, content);
		UiFactory.createLabel(FontManager.fontUi, Translator.translate(title), 1, f.c.a.u.b_2.a, 2, header.L(1),
				header.N(1), 1, header.J() - 60f, header.y() - 15f, content);
	}

	public PopupDialog(String title) {
		this(title, null);
	}

}
