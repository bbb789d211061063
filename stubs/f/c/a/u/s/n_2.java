package f.c.a.u.s;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Stands in for the obfuscated libGDX TextureAtlas and hands on to libGDX's TextureAtlas.
 */
public class n_2 extends TextureAtlas {
	/**
	 * The obfuscated AtlasRegion, which the project treats as its obfuscated TextureRegion (o_2).
	 */
	public static class a extends o_2 {
		public a(TextureRegion region) { super(region); }
	}
}
