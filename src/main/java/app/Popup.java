package app;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.GameStage.Layer;

import f.c.a.w.f_2;
import f.c.a.y.a.a;
import f.c.a.y.a.b_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.i_2;
import f.c.a.y.a.k.d_2;

import game.ads.AdPrompt;

import popup.PopupTracker;

public class Popup extends e_2 {
	/**
	 * These are copied once, when the class loads, so GameStage's static block has to have run
	 * first.
	 */
	public static int screenWidth = GameStage.screenWidth, screenHeight = GameStage.screenHeight;
	public d_2 panel, background;
	public e_2 content = new e_2();
	public Array<b_2> actors = new Array<>();
	public Popup() {
		initBackground();
		initLayer();
	}

	/**
	 * A true argument removes the popup from its parent; false only hides it, so it can be shown
	 * again.
	 */
	private void finishHide(boolean makeInvisible) {
		if (makeInvisible) {
			a0();
		} else {
			w0(false);
		}
	}

	public void hide() { animateHide(true); }
	/**
	 * Input is switched off first so the popup cannot be tapped while it fades out.
	 */
	public final void animateHide(final boolean makeInvisible) {
		u0(i_2.disabled);
		content.o();
		a action;
		// A panel narrower than the screen is treated as a dialog and also shrinks; a full-width
		// panel only fades.
		if (panel != null && screenWidth != (int) panel.J()) {
			action = f.c.a.y.a.j.a.p(f.c.a.y.a.j.a.h(0.6f), f.c.a.y.a.j.a.C(0, 0, 0.4f, f_2.N));
		} else {
			action = f.c.a.y.a.j.a.h(0.4f);
		}
		// finishHide runs only after the content's fade has finished.
		content.k(f.c.a.y.a.j.a.E(action, f.c.a.y.a.j.a.x(() -> finishHide(makeInvisible))));
		if (background != null) {
			background.k(f.c.a.y.a.j.a.h(0.4f));
		}
		for (b_2 actor : actors) {
			actor.a0();
		}
		PopupTracker.onHide(this);
	}

	public final void initLayer() { setupLayer(Layer.ui); }

	/**
	 * Registers the popup on the layer and centres the content on the screen. Content alpha is
	 * zeroed before show() so the fade starts from invisible.
	 */
	public final void setupLayer(Layer layer) {
		GameStage.addAction(layer, this);
		content.s0(screenWidth, screenHeight);
		content.o0(screenWidth / 2, screenHeight / 2, Align.center);
		content.l0(Align.center);
		E0(content);
		w0(false);
		content.w().a = 0;
		show();
	}

	public final void initBackground() {
		f.c.a.u.b_2 color = new f.c.a.u.b_2(0, 0, 0, 0.7f);
		// The dim backdrop covers the whole screen at 70% black.
		d_2 background = UiFactory.createTintedImage(color, screenWidth / 2, screenHeight / 2, Align.center, screenWidth, screenHeight, this);
		this.background = background;
		AdPrompt.showAdThenRun(background);
	}

	public void show() { showAnimated(0.7f); }

	public void showAnimated(float alpha) {
		content.o();
		w0(true);
		u0(i_2.enabled);
		a action;
		// Dialog-sized panels start at scale 0 and grow back to 1 as they fade in.
		if (panel != null && screenWidth != (int) panel.J()) {
			content.q0(0);
			action = f.c.a.y.a.j.a.p(f.c.a.y.a.j.a.g(0.2f), f.c.a.y.a.j.a.C(1, 1, 0.5f, f_2.O));
		} else {
			action = f.c.a.y.a.j.a.g(0.2f);
		}
		content.k(action);
		if (background != null) {
			// The background alpha is reset to 0 each time so it fades up to the given alpha
			// again.
			background.w().a = 0;
			background.k(f.c.a.y.a.j.a.c(alpha, 0.4f));
		}
		PopupTracker.onShow(this);
	}

	/**
	 * This constructor never calls initBackground, so background stays null and the null checks
	 * above skip it.
	 */
	public Popup(f.c.a.u.s.o_2 name) {
		initLayer();
		panel = UiFactory.createImage(name, screenWidth / 2, screenHeight / 2, Align.center, screenWidth, screenHeight, content);
	}

	public Popup(String name) { this(Layer.ui, name); }

	public Popup(Layer layer, String name) {
		// Names starting with "bg" are stretched to full-screen backgrounds with no dim backdrop;
		// any other name gets the backdrop and its own size.
		if (!name.startsWith("bg")) {
			initBackground(); // popup background.
			panel = UiFactory.createNamedImageSized(name, screenWidth / 2, screenHeight / 2, Align.center, content);
		} else {
			panel = UiFactory.createNamedImageAt(name, screenWidth / 2, screenHeight /2, Align.center, screenWidth, screenHeight, content); // game screen background.
		}

		setupLayer(layer);
	}

}
