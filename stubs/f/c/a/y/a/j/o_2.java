package f.c.a.y.a.j;

import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

/**
 * Stands in for the obfuscated scene2d ScaleToAction and hands on to libGDX's ScaleToAction.
 */
public class o_2 extends ScaleToAction implements f.c.a.y.a.a {
	@Override public boolean a(float delta) { return act(delta); }
}
