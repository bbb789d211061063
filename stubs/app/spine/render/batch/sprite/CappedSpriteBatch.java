package app.spine.render.batch.sprite;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

/**
 * Stands in for the stage's batch, a libGDX PolygonSpriteBatch (so that Spine's renderer can draw
 * meshes with it) that is also the obfuscated Batch the project's actors draw with.
 */
public class CappedSpriteBatch extends PolygonSpriteBatch implements f.c.a.u.s.b_2 {
	public CappedSpriteBatch(int size) { super(size); }
}
