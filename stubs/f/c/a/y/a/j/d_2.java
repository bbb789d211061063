package f.c.a.y.a.j;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelegateAction;

/**
 * Stands in for the obfuscated scene2d DelegateAction and hands on to libGDX's DelegateAction: it
 * runs the real action that the Actions factory (j.a) made, as an obfuscated Action.
 */
public class d_2 extends DelegateAction implements f.c.a.y.a.a {
	public static d_2 of(Action action) {
		d_2 delegate = Actions.action(d_2.class);
		delegate.setAction(action);
		return delegate;
	}

	@Override protected boolean delegate(float delta) { return action.act(delta); }
	@Override public boolean a(float delta) { return act(delta); }
}
