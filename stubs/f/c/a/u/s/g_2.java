package f.c.a.u.s;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * Stands in for the obfuscated libGDX ParticleEffect and hands on to libGDX's ParticleEffect.
 */
public class g_2 extends ParticleEffect {
	public g_2(ParticleEffect effect) { super(effect); }

	public void S(float scaleFactor) { scaleEffect(scaleFactor); }
	public void U(float x, float y) { setPosition(x, y); }
	public void V() { start(); }
	public void W(float delta) { update(delta); }
	public boolean k() { return isComplete(); }
	public void Q() { reset(); }
	public void j(b_2 batch) { draw(batch); }
}
