package f.c.a.w;

import com.badlogic.gdx.math.Vector2;

/**
 * Stands in for the obfuscated libGDX Vector2 and hands on to libGDX's Vector2. e and f are the x
 * and y it is made with (the project only reads them).
 */
public class m_2 extends Vector2 {
	public final float e, f;

	public m_2(float x, float y) {
		super(x, y);
		e = x;
		f = y;
	}
}
