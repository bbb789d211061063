package f.c.a;

import com.badlogic.gdx.Gdx;

import f.c.a.t.a;

/**
 * Stands in for the obfuscated libGDX Gdx: app (a), graphics (b), input (d), files (e) and gl (g),
 * each handing on to the live Gdx field when it is used.
 */
public final class i_2 {
	public static final c_2 a = new c_2();
	public static final Graphics b = new Graphics();
	public static final k_2 d = new k_2();
	public static final Files e = new Files();
	public static final GL g = new GL();

	/** The obfuscated Graphics. */
	public static class Graphics {
		public float d() { return Gdx.graphics.getDeltaTime(); }
		public int getWidth() { return Gdx.graphics.getWidth(); }
		public int getHeight() { return Gdx.graphics.getHeight(); }
	}

	/** The obfuscated Files: internal (a) and local (f) handles. */
	public static class Files {
		public a a(String path) { return new a(Gdx.files.internal(path)); }
		public a f(String path) { return new a(Gdx.files.local(path)); }
	}

	/** The obfuscated GL20. */
	public static class GL {
		public void b(float red, float green, float blue, float alpha) { Gdx.gl.glClearColor(red, green, blue, alpha); }
		public void E(int mask) { Gdx.gl.glClear(mask); }
	}
}
