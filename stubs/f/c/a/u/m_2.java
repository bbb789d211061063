package f.c.a.u;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

/**
 * Stands in for the obfuscated libGDX Texture and hands on to libGDX's Texture.
 */
public class m_2 extends Texture {
	public m_2(k_2 pixmap) { super(new Data(pixmap)); }
	public m_2(p_2 data) { super(data); }

	public void E(b_2 minFilter, b_2 magFilter) { setFilter(minFilter.real(), magFilter.real()); }
	public void O(TextureWrap u, TextureWrap v) { setWrap(u, v); }
	public void c0(p_2 data) { load(data); }
	public p_2 Y() { return (p_2) getTextureData(); }

	/**
	 * Stands in for the obfuscated Texture.TextureFilter enum: libGDX's constants under the same
	 * names.
	 */
	public enum b_2 {
		Nearest, Linear, MipMap, MipMapNearestNearest, MipMapLinearNearest, MipMapNearestLinear, MipMapLinearLinear;

		public TextureFilter real() { return TextureFilter.valueOf(name()); }
	}

	/** The pixmap data that Texture(Pixmap) makes, as an obfuscated TextureData. */
	static class Data extends PixmapTextureData implements p_2 {
		Data(Pixmap pixmap) { super(pixmap, null, false, false); }
	}
}
