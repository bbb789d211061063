package f.c.a.y.a;

import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Stands in for the obfuscated scene2d Touchable enum: its constants, handed on as libGDX's own.
 */
public final class i_2 {
	public static final Touchable enabled = Touchable.enabled, disabled = Touchable.disabled;
}
