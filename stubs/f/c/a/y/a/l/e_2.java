package f.c.a.y.a.l;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Stands in for the obfuscated scene2d Drawable interface, libGDX's Drawable.
 */
public interface e_2 extends Drawable {
}
