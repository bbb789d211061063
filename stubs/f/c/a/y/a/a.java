package f.c.a.y.a;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Stands in for the obfuscated scene2d Action: a(float) is Action.act. It is an interface, so that
 * the real actions that the obfuscated Actions factory (j.a) returns can be one too; an action that
 * the project writes itself is handed to libGDX by of.
 */
public interface a {
	boolean a(float delta);

	static Action of(a action) {
		return action instanceof Action ? (Action) action : new Action() {
			@Override public boolean act(float delta) { return action.a(delta); }
		};
	}
}
