package f.c.a.y.a.j;

import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

/**
 * Stands in for the obfuscated scene2d ParallelAction and hands on to libGDX's ParallelAction.
 */
public class g_2 extends ParallelAction implements f.c.a.y.a.a {
	@Override public boolean a(float delta) { return act(delta); }
}
