package f.c.a.u.s;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Stands in for the obfuscated libGDX BitmapFont and hands on to libGDX's BitmapFont: it shares the
 * data and pages of the font that the asset manager loaded.
 */
public class c_2 extends BitmapFont {
	public c_2(BitmapFont font) { super(font.getData(), font.getRegions(), font.usesIntegerPositions()); }

	public a k() { return new a(getData()); }

	/**
	 * The obfuscated BitmapFontData that k returns; it hands on to libGDX's. o is the x scale when
	 * k was called (the project only reads it).
	 */
	public static class a {
		private final BitmapFontData data;
		public final float o;

		a(BitmapFontData data) {
			this.data = data;
			o = data.scaleX;
		}

		public void l(float lineHeight) { data.setLineHeight(lineHeight); }
		public void m(float scaleXY) { data.setScale(scaleXY); }
	}
}
