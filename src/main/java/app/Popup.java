/*
 * Modal panel group placed on a stage layer, made of a dimming background image and a content
 * group that holds the panel, shown and hidden with fade animations. setupLayer adds the popup to
 * its layer, sizes and centres the content, starts it hidden and transparent, then calls show,
 * which subclasses may override. A panel whose width differs from the screen's also gets a swing
 * scale-in and scale-out. A full-width panel, or no panel, only fades. show and hide both report
 * to PopupTracker.
 */
package app;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.GameStage.Layer;

import game.ads.AdPrompt;

import popup.PopupTracker;

public class Popup extends Group {
	/**
	 * Reading GameStage here runs its size calculation if that has not happened yet.
	 */
	public static int screenWidth = GameStage.screenWidth, screenHeight = GameStage.screenHeight;
	public Image panel, background;
	public Group content = new Group();
	public Array<Actor> actors = new Array<>();
	public Popup() {
		initBackground();
		initLayer();
	}

	/**
	 * true removes the popup from its parent. false only hides it, so it can be shown again.
	 */
	private void finishHide(boolean makeInvisible) {
		if (makeInvisible) {
			remove();
		} else {
			setVisible(false);
		}
	}

	public void hide() { animateHide(true); }
	public final void animateHide(final boolean makeInvisible) {
		// Touch is cut at once, so the popup cannot be tapped while it animates out.
		setTouchable(Touchable.disabled);
		content.clearActions();
		Action action;
		if (panel != null && screenWidth != (int) panel.getWidth()) {
			action = Actions.parallel(Actions.fadeOut(0.6f), Actions.scaleTo(0, 0, 0.4f, Interpolation.swingIn));
		} else {
			action = Actions.fadeOut(0.4f);
		}
		content.addAction(Actions.sequence(action, Actions.run(() -> finishHide(makeInvisible))));
		if (background != null) {
			background.addAction(Actions.fadeOut(0.4f));
		}
		// Extra actors listed in actors are removed at once rather than animated.
		for (Actor actor : actors) {
			actor.remove();
		}
		PopupTracker.onHide(this);
	}

	public final void initLayer() { setupLayer(Layer.ui); }

	public final void setupLayer(Layer layer) {
		GameStage.addActor(layer, this);
		content.setSize(screenWidth, screenHeight);
		content.setPosition(screenWidth / 2, screenHeight / 2, Align.center);
		content.setOrigin(Align.center);
		addActor(content);
		setVisible(false);
		content.getColor().a = 0;
		show();
	}

	public final void initBackground() {
		Color color = new Color(0, 0, 0, 0.7f);
		Image background = UiFactory.createTintedImage(color, screenWidth / 2, screenHeight / 2, Align.center, screenWidth, screenHeight, this);
		this.background = background;
		AdPrompt.showAdThenRun(background);
	}

	public void show() { showAnimated(0.7f); }

	public void showAnimated(float alpha) {
		content.clearActions();
		setVisible(true);
		setTouchable(Touchable.enabled);
		Action action;
		if (panel != null && screenWidth != (int) panel.getWidth()) {
			// Starting from scale 0, the content swings out to full size over 0.5 s while it fades
			// in over 0.2 s.
			content.setScale(0);
			action = Actions.parallel(Actions.fadeIn(0.2f), Actions.scaleTo(1, 1, 0.5f, Interpolation.swingOut));
		} else {
			action = Actions.fadeIn(0.2f);
		}
		content.addAction(action);
		if (background != null) {
			background.getColor().a = 0;
			background.addAction(Actions.alpha(alpha, 0.4f));
		}
		PopupTracker.onShow(this);
	}

	public Popup(TextureRegion name) {
		// initLayer runs show before the panel exists, so this popup only fades in.
		initLayer();
		panel = UiFactory.createImage(name, screenWidth / 2, screenHeight / 2, Align.center, screenWidth, screenHeight, content);
	}

	public Popup(String name) { this(Layer.ui, name); }

	public Popup(Layer layer, String name) {
		// Names starting with "bg" are full-screen backdrops drawn at screen size with no dimming
		// layer. Other names get the dim layer and a panel at its own size.
		if (!name.startsWith("bg")) {
			initBackground(); // popup background.
			panel = UiFactory.createNamedImageSized(name, screenWidth / 2, screenHeight / 2, Align.center, content);
		} else {
			panel = UiFactory.createNamedImageAt(name, screenWidth / 2, screenHeight /2, Align.center, screenWidth, screenHeight, content); // game screen background.
		}

		setupLayer(layer);
	}

}
