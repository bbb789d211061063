package f.c.a.u.s;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import f.c.a.u.m_2;

/**
 * Stands in for the obfuscated libGDX TextureRegion and hands on to libGDX's TextureRegion. Every
 * texture that the program loads or makes is an obfuscated Texture (m_2): the asset manager loads
 * them through the project's EncryptedTextureLoader.
 */
public class o_2 extends TextureRegion {
	public o_2(m_2 texture) { super(texture); }

	public o_2(m_2 texture, int x, int y, int width, int height) { super(texture, x, y, width, height); }

	public o_2(TextureRegion region) { super(region); }

	public m_2 f() { return (m_2) getTexture(); }
	public int b() { return getRegionHeight(); }
	public int c() { return getRegionWidth(); }
	public void l(int x, int y, int width, int height) { setRegion(x, y, width, height); }
}
