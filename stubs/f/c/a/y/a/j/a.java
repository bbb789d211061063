package f.c.a.y.a.j;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Stands in for the obfuscated scene2d Actions factory and hands on to libGDX's Actions. The typed
 * actions (b_2, g_2, l_2, o_2) are the real action classes themselves; every other action comes
 * back inside a d_2, so that it is also an obfuscated Action (f.c.a.y.a.a).
 */
public class a extends Actions {
	public static b_2 b(float alpha) { return c(alpha, 0); }
	public static b_2 c(float alpha, float duration) { return alphaTo(alpha, duration); }
	public static d_2 e(float duration) { return d_2.of(delay(duration)); }
	public static d_2 f(float duration, f.c.a.y.a.a action) { return d_2.of(delay(duration, f.c.a.y.a.a.of(action))); }
	public static b_2 g(float duration) { return alphaTo(1, duration); }
	public static b_2 h(float duration) { return alphaTo(0, duration); }
	public static d_2 i(f.c.a.y.a.a action) { return d_2.of(forever(f.c.a.y.a.a.of(action))); }
	public static d_2 j(float x, float y, float duration) { return d_2.of(moveBy(x, y, duration)); }
	public static d_2 k(float x, float y, float duration, Interpolation interpolation) { return d_2.of(moveBy(x, y, duration, interpolation)); }
	public static d_2 l(float x, float y, float duration) { return d_2.of(moveTo(x, y, duration)); }
	public static d_2 m(float x, float y, float duration, Interpolation interpolation) { return d_2.of(moveTo(x, y, duration, interpolation)); }
	public static d_2 n(float x, float y, int alignment, float duration) { return d_2.of(moveToAligned(x, y, alignment, duration)); }
	public static g_2 p(f.c.a.y.a.a action1, f.c.a.y.a.a action2) {
		g_2 action = action(g_2.class);
		action.addAction(f.c.a.y.a.a.of(action1));
		action.addAction(f.c.a.y.a.a.of(action2));
		return action;
	}
	public static g_2 q(f.c.a.y.a.a action1, f.c.a.y.a.a action2, f.c.a.y.a.a action3) {
		g_2 action = p(action1, action2);
		action.addAction(f.c.a.y.a.a.of(action3));
		return action;
	}
	public static d_2 r() { return d_2.of(removeActor()); }
	public static d_2 s(int count, f.c.a.y.a.a action) { return d_2.of(repeat(count, f.c.a.y.a.a.of(action))); }
	public static d_2 t(float degrees, float duration) { return d_2.of(rotateBy(degrees, duration)); }
	public static d_2 u(float degrees, float duration, Interpolation interpolation) { return d_2.of(rotateBy(degrees, duration, interpolation)); }
	public static l_2 v(float degrees, float duration) {
		l_2 action = action(l_2.class);
		action.setRotation(degrees);
		action.setDuration(duration);
		return action;
	}
	public static d_2 x(Runnable runnable) { return d_2.of(run(runnable)); }
	public static d_2 y(float x, float y, float duration) { return d_2.of(scaleBy(x, y, duration)); }
	public static o_2 A(float x, float y) { return C(x, y, 0, null); }
	public static o_2 B(float x, float y, float duration) { return C(x, y, duration, null); }
	public static o_2 C(float x, float y, float duration, Interpolation interpolation) {
		o_2 action = action(o_2.class);
		action.setScale(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}
	public static d_2 D(f.c.a.y.a.a action1) { return d_2.of(sequence(f.c.a.y.a.a.of(action1))); }
	public static d_2 E(f.c.a.y.a.a action1, f.c.a.y.a.a action2) { return d_2.of(sequence(f.c.a.y.a.a.of(action1), f.c.a.y.a.a.of(action2))); }
	public static d_2 F(f.c.a.y.a.a action1, f.c.a.y.a.a action2, f.c.a.y.a.a action3) {
		return d_2.of(sequence(f.c.a.y.a.a.of(action1), f.c.a.y.a.a.of(action2), f.c.a.y.a.a.of(action3)));
	}
	public static d_2 G(f.c.a.y.a.a action1, f.c.a.y.a.a action2, f.c.a.y.a.a action3, f.c.a.y.a.a action4) {
		return d_2.of(sequence(f.c.a.y.a.a.of(action1), f.c.a.y.a.a.of(action2), f.c.a.y.a.a.of(action3), f.c.a.y.a.a.of(action4)));
	}
	public static d_2 H(float width, float height, float duration) { return d_2.of(sizeTo(width, height, duration)); }

	private static b_2 alphaTo(float alpha, float duration) {
		b_2 action = action(b_2.class);
		action.setAlpha(alpha);
		action.setDuration(duration);
		return action;
	}
}
