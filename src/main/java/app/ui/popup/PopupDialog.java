/*
 * A base popup with a close button at the panel's top-right corner and a header box that carries
 * the translated title. Pressing the close button hides the popup and then runs the given
 * callback. The title-only constructor passes null as that callback.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.ActorEffects;
import app.FontManager;
import app.Popup;
import app.Translator;
import app.UiFactory;
import app.UiUtils;

public class PopupDialog extends Popup {

	public Image closeButton;

	private void runAndClose(Runnable action) {
		hide();
		UiUtils.runIfPresent(action);
	}

	public PopupDialog(final String title, final Runnable callback) {
		super("popup");
		// The close button is centred 15 units inside the panel's top-right corner.
		ActorEffects.addButtonEffect(
				closeButton = UiFactory.createNamedImageSized("btX", panel.getX(Align.right) - 15f, panel.getY(Align.top) - 15f, Align.center, content),
				() -> {
					runAndClose(callback);
				});
		Actor header = UiFactory.createBox("headerPopup", panel.getX(Align.center), panel.getY(Align.top) - 13f, Align.center, 538, 98, content);
		UiFactory.createLabel(FontManager.fontUi, Translator.translate(title), Align.center, Color.WHITE, 2, header.getX(Align.center),
				header.getY(Align.center), Align.center, header.getWidth() - 60f, header.getHeight() - 15f, content);
	}

	public PopupDialog(String title) {
		this(title, null);
	}

}
