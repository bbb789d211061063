package f.c.a.y.a;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Stands in for the obfuscated scene2d Stage and hands on to libGDX's Stage.
 */
public class h_2 extends Stage {
	public h_2(Viewport viewport, Batch batch) { super(viewport, batch); }

	public void O(float delta) { act(delta); }
	public void P(b_2 actor) { addActor(actor); }
	public void X() { draw(); }
	@SuppressWarnings("unchecked")
	public Array<b_2> b0() { return (Array<b_2>) (Array<?>) getActors(); }
	public Viewport f0() { return getViewport(); }
}
