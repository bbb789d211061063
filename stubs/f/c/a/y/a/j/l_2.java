package f.c.a.y.a.j;

import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;

/**
 * Stands in for the obfuscated scene2d RotateToAction and hands on to libGDX's RotateToAction.
 */
public class l_2 extends RotateToAction implements f.c.a.y.a.a {
	@Override public boolean a(float delta) { return act(delta); }
}
