package f.c.a.u.s;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Stands in for the obfuscated libGDX Batch interface, libGDX's Batch. The stage's batch
 * (app.spine.render.batch.sprite.CappedSpriteBatch) is one.
 */
public interface b_2 extends Batch {
}
