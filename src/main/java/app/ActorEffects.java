package app;

import com.badlogic.gdx.utils.Align;

import f.c.a.k_2;
import f.c.a.y.a.b_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.f_2;
import f.c.a.y.a.i_2;
import f.c.a.y.a.k.g_2;
import f.c.a.y.a.l.c_2;

public class ActorEffects {

	public static void pulse(b_2 actor, float scale, float amount, float duration) { applyPulse(actor, scale, amount, duration); }

	public static void addClickSound(b_2 actor, Runnable action) { addClick(actor, action, true); }

	public static void addClickNoSound(b_2 actor, Runnable action) { addClick(actor, action, false); }

	public static void addClick(final b_2 actor, final Runnable action, final boolean soundPlay) {
		actor.m(new c_2() {
			@Override public void l(f_2 event, float x, float y) {
				// Only the first pointer starts a click; other touches are ignored.
				if (event.q() != 0)return;
				if (soundPlay) {
					SoundManager.playClick();
				}
				// The sound plays before the action, so it still plays if the action closes the
				// screen.
				UiUtils.runIfPresent(action);
			}
		});
	}

	/**
	 * The origin is centred so the pulse scales about the middle. The press listener has to return
	 * true to receive the matching release.
	 */
	public static void addPressEffect(final b_2 actor, final Runnable action, final boolean soundPlay, final boolean applyPulse, final boolean showGrayed) {
		actor.l0(Align.center);
		actor.m(new c_2() {
			@Override
			public boolean i(f_2 event, float x, float y, int pointer, int button) {
				// Touches from other pointers are still consumed but have no visual effect.
				if (pointer != 0) {
					return true;
				}
				// Pressing calls setGrayed with false and releasing calls it with true.
				if (showGrayed) {
					setGrayed(actor, false);
				}
				return true;
			}

			@Override
			public void k(f_2 event, float x, float y, int pointer, int button) {
				if (pointer != 0) {
					return;
				}
				if (showGrayed) {
					setGrayed(actor, true);
				}
				if (applyPulse) {
					pulse(actor, 1, 0.02f, 0.1f);
				}
			}
		});
		// The click itself goes through addClick, so the sound and action follow the same
		// first-pointer rule.
		addClick(actor, action, soundPlay);
	}

	public static void addButtonEffect(b_2 actor, Runnable action) { addPressEffect(actor, action, true, true, true); }

	public static void addPressEffectNoPulse(b_2 actor, Runnable action) { addPressEffect(actor, action, true, false, true); }

	public static void addPressEffectNoClick(b_2 actor, Runnable action) { addPressEffect(actor, action, false, true, true); }

	public static void setGrayed(b_2 actor, boolean apply) {
		// For a group, only the first child is tinted; the group must have at least one child.
		b_2 image = actor instanceof e_2 ? (b_2) ((e_2) actor).P0().get(0) : actor;
		image.h0(apply ? f.c.a.u.b_2.a : f.c.a.u.b_2.b);
	}

	public static void showNameInput(final e_2 actor, final g_2 input, final Runnable onDone, final Runnable onCancel, String title) {
		addClickSound(actor, () -> {
			// Taps are ignored while the actor is disabled, so only one input dialog can be open
			// at once.
			if (!actor.Q())return;
			// The actor is disabled while the text dialog is open and enabled again on both
			// confirm and cancel.
			actor.u0(i_2.disabled);
			f.c.a.i_2.d.a(new k_2.c_2() {
				@Override
				public void a(String text) {
					actor.u0(i_2.enabled);
					input.P0(text);
					UiUtils.runIfPresent(onDone);
				}

				@Override
				public void b() {
					actor.u0(i_2.enabled);
					UiUtils.runIfPresent(onCancel);
				}
			}, title, input.I0() + "", "");
		});
	}

	/**
	 * Scales down by amount and back up, each taking duration. For example, scale 1 and amount
	 * 0.02 go to 0.98 and then back to 1.
	 */
	public static void applyPulse(b_2 actor, float scale, float amount, float duration) {
		float finalScale = scale - amount;
		actor.k(f.c.a.y.a.j.a.E(f.c.a.y.a.j.a.B(finalScale, finalScale, duration),
			                       f.c.a.y.a.j.a.B(scale, scale, duration)));
	}
}
