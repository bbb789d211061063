package f.c.a.u;

import com.badlogic.gdx.graphics.Color;

/**
 * Stands in for the obfuscated libGDX Color and hands on to libGDX's Color. J, K and L are the
 * red, green and blue given when the colour is made (the project only reads them).
 */
public class b_2 extends Color {
	public static final b_2 a = new b_2(Color.WHITE), b = new b_2(Color.LIGHT_GRAY), c = new b_2(Color.GRAY),
			o = new b_2(Color.GREEN), t = new b_2(Color.YELLOW), w = new b_2(Color.ORANGE);

	public final float J, K, L;

	public b_2(float r, float g, float b, float a) {
		super(r, g, b, a);
		J = r;
		K = g;
		L = b;
	}

	public b_2(Color color) { this(color.r, color.g, color.b, color.a); }

	public static b_2 m(String hex) { return new b_2(Color.valueOf(hex)); }
}
