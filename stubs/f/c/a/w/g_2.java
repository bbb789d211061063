package f.c.a.w;

import com.badlogic.gdx.math.MathUtils;

/**
 * Stands in for the obfuscated libGDX MathUtils and hands on to libGDX's MathUtils.
 */
public final class g_2 {
	public static int h(int value) { return MathUtils.nextPowerOfTwo(value); }
	public static float k(float start, float end) { return MathUtils.random(start, end); }
	public static int m(int start, int end) { return MathUtils.random(start, end); }
	public static long n(long start, long end) { return MathUtils.random(start, end); }
}
