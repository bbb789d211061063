/*
 * Attaches scene2d touch behaviour to actors: click callbacks with an optional click sound, a
 * press effect that tints the actor while it is held and pulses it on release, a text-entry dialog
 * bound to a label, and a shrink-and-restore scale pulse. addPressEffect puts two listeners on the
 * same actor. Its own listener gives the visual feedback and the one from addClick runs the
 * action, so both respond to a single tap. Only pointer 0 is acted on, so a second finger triggers
 * nothing.
 */
package app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class ActorEffects {

	public static void pulse(Actor actor, float scale, float amount, float duration) { applyPulse(actor, scale, amount, duration); }

	public static void addClickSound(Actor actor, Runnable action) { addClick(actor, action, true); }

	public static void addClickNoSound(Actor actor, Runnable action) { addClick(actor, action, false); }

	public static void addClick(final Actor actor, final Runnable action, final boolean soundPlay) {
		actor.addListener(new ClickListener() {
			@Override public void clicked(InputEvent event, float x, float y) {
				// Touches from any finger but the first are ignored, so multi-touch cannot fire
				// the action twice.
				if (event.getPointer() != 0)return;
				if (soundPlay) {
					SoundManager.playClick();
				}
				UiUtils.runIfPresent(action);
			}
		});
	}

	public static void addPressEffect(final Actor actor, final Runnable action, final boolean soundPlay, final boolean applyPulse, final boolean showGrayed) {
		// Centring the origin makes the pulse scale about the middle rather than the lower-left
		// corner.
		actor.setOrigin(Align.center);
		actor.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true even for other pointers keeps the touch routed to this listener,
				// but only pointer 0 changes the tint.
				if (pointer != 0) {
					return true;
				}
				if (showGrayed) {
					// setGrayed(false) tints the image light gray while it is held, and
					// setGrayed(true) on release restores white.
					setGrayed(actor, false);
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer != 0) {
					return;
				}
				if (showGrayed) {
					setGrayed(actor, true);
				}
				if (applyPulse) {
					// With scale 1 and amount 0.02 the actor shrinks to 0.98 over 0.1 s and
					// returns to 1 over another 0.1 s.
					pulse(actor, 1, 0.02f, 0.1f);
				}
			}
		});
		addClick(actor, action, soundPlay);
	}

	public static void addButtonEffect(Actor actor, Runnable action) { addPressEffect(actor, action, true, true, true); }

	public static void addPressEffectNoPulse(Actor actor, Runnable action) { addPressEffect(actor, action, true, false, true); }

	public static void addPressEffectNoClick(Actor actor, Runnable action) { addPressEffect(actor, action, false, true, true); }

	public static void setGrayed(Actor actor, boolean apply) {
		// A Group must have at least one child, because its first child is tinted instead of the
		// group itself.
		Actor image = actor instanceof Group ? ((Group) actor).getChildren().get(0) : actor;
		image.setColor(apply ? Color.WHITE : Color.LIGHT_GRAY);
	}

	public static void showNameInput(final Group actor, final Label input, final Runnable onDone, final Runnable onCancel, String title) {
		addClickSound(actor, () -> {
			if (!actor.isTouchable())return;
			// Touch stays disabled while the dialog is open, so repeated taps cannot open a second
			// one. Both callbacks enable it again.
			actor.setTouchable(Touchable.disabled);
			Gdx.input.getTextInput(new Input.TextInputListener() {
				@Override
				public void input(String text) {
					actor.setTouchable(Touchable.enabled);
					input.setText(text);
					UiUtils.runIfPresent(onDone);
				}

				@Override
				public void canceled() {
					actor.setTouchable(Touchable.enabled);
					UiUtils.runIfPresent(onCancel);
				}
			}, title, input.getText() + "", "");
		});
	}

	public static void applyPulse(Actor actor, float scale, float amount, float duration) {
		float finalScale = scale - amount;
		actor.addAction(Actions.sequence(Actions.scaleTo(finalScale, finalScale, duration),
			                       Actions.scaleTo(scale, scale, duration)));
	}
}
