package f.c.a.q.f;

import com.badlogic.gdx.assets.loaders.TextureLoader;

import f.c.a.u.k_2;
import f.c.a.u.m_2;

/**
 * Stands in for the obfuscated libGDX TextureLoader and hands on to libGDX's TextureLoader.
 */
public class p_2 extends TextureLoader {
	public p_2(e_2 resolver) { super(resolver); }

	/**
	 * Stands in for the obfuscated TextureLoader.TextureParameter: the fields of a libGDX
	 * TextureParameter under their obfuscated names (format b, genMipMaps c, texture d, textureData
	 * e, minFilter f, magFilter g, wrapU h, wrapV i).
	 */
	public static class b_2 extends TextureParameter {
		public k_2.c_2 b;
		public boolean c;
		public m_2 d;
		public f.c.a.u.p_2 e;
		public m_2.b_2 f_4, g;
		public com.badlogic.gdx.graphics.Texture.TextureWrap h, i;

		public b_2(TextureParameter parameter) {
			b = parameter.format == null ? null : k_2.c_2.valueOf(parameter.format.name());
			c = parameter.genMipMaps;
			d = (m_2) parameter.texture;
			e = (f.c.a.u.p_2) parameter.textureData;
			f_4 = m_2.b_2.valueOf(parameter.minFilter.name());
			g = m_2.b_2.valueOf(parameter.magFilter.name());
			h = parameter.wrapU;
			i = parameter.wrapV;
		}
	}
}
