package f.c.a.y.a.j;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

/**
 * Stands in for the obfuscated scene2d AlphaAction and hands on to libGDX's AlphaAction.
 */
public class b_2 extends AlphaAction implements f.c.a.y.a.a {
	@Override public boolean a(float delta) { return act(delta); }
}
