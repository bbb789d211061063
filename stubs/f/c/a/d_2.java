package f.c.a;

import com.badlogic.gdx.ApplicationAdapter;

/**
 * Stands in for the obfuscated libGDX ApplicationAdapter and hands on to libGDX's: create, resize
 * and render call the obfuscated a, b and c, which the application overrides.
 */
public class d_2 extends ApplicationAdapter {
	@Override public void create() { a(); }
	@Override public void resize(int width, int height) { b(width, height); }
	@Override public void render() { c(); }

	public void a() {}
	public void b(int width, int height) {}
	public void c() {}
}
