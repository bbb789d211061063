package f.c.a.u;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

/**
 * Stands in for the obfuscated libGDX Pixmap and hands on to libGDX's Pixmap.
 */
public class k_2 extends Pixmap {
	public k_2(int width, int height, c_2 format) { super(width, height, format.real()); }

	public k_2(byte[] encodedData, int offset, int len) { super(encodedData, offset, len); }

	public void n(Color color) { setColor(color); }
	public void y(int x, int y, int width, int height) { fillRectangle(x, y, width, height); }
	public int T() { return getWidth(); }
	public int R() { return getHeight(); }
	public c_2 E() { return c_2.valueOf(getFormat().name()); }
	public void r(Pixmap pixmap, int x, int y, int srcx, int srcy, int srcWidth, int srcHeight) { drawPixmap(pixmap, x, y, srcx, srcy, srcWidth, srcHeight); }

	/**
	 * Stands in for the obfuscated Pixmap.Format enum: libGDX's constants under the same names.
	 */
	public enum c_2 {
		Alpha, Intensity, LuminanceAlpha, RGB565, RGBA4444, RGB888, RGBA8888;

		public Format real() { return Format.valueOf(name()); }
	}
}
