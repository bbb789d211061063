package f.c.a.w;

import com.badlogic.gdx.math.Interpolation;

/**
 * Stands in for the obfuscated libGDX Interpolation: the constants the project uses, handed on as
 * libGDX's own (letters in libGDX's declaration order).
 */
public final class f_2 {
	public static final Interpolation b = Interpolation.smooth, G = Interpolation.circle, N = Interpolation.swingIn,
			O = Interpolation.swingOut, R = Interpolation.bounceOut;
}
