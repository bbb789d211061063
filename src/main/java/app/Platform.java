package app;

import com.badlogic.gdx.utils.Array;

import app.ads.AppGame;
import f.c.a.c_2;
import f.c.a.i_2;
import f.c.a.u.m_2;
import f.c.a.u.s.n_2;
import f.c.a.y.a.a;
import f.c.a.y.a.b_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.k.d_2;
import f.c.a.y.a.k.g_2;
import f.c.a.y.a.l.k_2;

public class Platform {
	public static boolean logEnabled;

	public static void log(Object message) {
		// With logging enabled every platform gets the blue-colored console line; otherwise
		// Android prints nothing and web routes the text to the ads bridge, with any failure
		// swallowed by runSafely.
		if (logEnabled) i_2.a.log("log", "\u001b[34m" + message.toString() + "\u001b[0m");
		else Platform.runSafely(() -> {
			if (Platform.isAndroid()) return;
			if (Platform.isWeb()) {
				AppGame.ads.log(message.toString());
			} else i_2.a.log("log", "\u001b[34m" + message.toString() + "\u001b[0m");
		});
	}
	
	public static float getAspectRatio() {
		// Orientation independent: a 1920x1080 screen and a 1080x1920 screen both give 1920 / 1080
		// = 1.777.
		return Math.max(getScreenWidth(), getScreenHeight()) / Math.min(getScreenWidth(), getScreenHeight());
	}
	
	public static float maxFloat(float a, float b) {
		return f.c.a.w.g_2.k(a, b);
	}
	
	public static int maxInt(int a, int b) {
		return f.c.a.w.g_2.m(a, b);
	}
	
	public static long maxLong(long a, long b) {
		return f.c.a.w.g_2.n(a, b);
	}
	
	public static void scaleActor(b_2 actor, float s) {
		scaleActorXY(actor, s, s);
	}
	
	public static void scaleActorXY(b_2 actor, float sX, float sY) {
		// Resizes relative to the current size, keeping the actor's own center in place because
		// the actor is passed as its own parent.
		fitActor(actor, actor, actor.J() * sX, actor.y() * sY);
	}
	
	public static void scaleActorX(b_2 actor, float s) {
		scaleActorXY(actor, s, 1);
	}
	
	public static Runnable runIfPresent(Runnable r) {
		if (r != null) r.run();
		// Returns the same runnable, including null, so a null body or fallback is simply skipped.
		return r;
	}
	
	public static void placeActor(b_2 actor, float x, float y, int align, float width, float height) {
		layoutActor(actor, x, y, align, width, height, null);
	}
	
	public static void layoutActor(b_2 actor, float x, float y, int align, float width, float height, e_2 parent) {
		// A width and height of 0 and 0 means keep the current size; only the position is set.
		if (width != 0 || height != 0) actor.s0(width, height);
		actor.o0(x, y, align);
		// Added to the parent only after size and position are set, so the parent sees the final
		// layout.
		if (parent != null) parent.E0(actor);
	}
	
	public static void fitActor(b_2 actor, b_2 parent, float width, float height) {
		// Align 1 places the center of the actor at the center of the parent.
		placeActor(actor, parent.L(1), parent.N(1), 1, width, height);
	}
	
	public static void placeImage(d_2 image, f.c.a.u.s.o_2 sprite, float x, float y, int align, int width, int height, e_2 parent) {
		layoutActor(image, x, y, align, width, height, parent);
		image.G0(wrapImage(sprite));
	}
	
	public static void placeString(d_2 image, String name) {
		placeStringAt(image, name, image.L(1), image.N(1), 1, getNameWidth(name), getNameHeight(name));
	}
	
	public static void placeStringAt(d_2 image, String name, float x, float y, int align, int width, int height) {
		placeStringWith(image, name, x, y, align, width, height, null);
	}
	
	public static void placeStringWith(d_2 image, String name, float x, float y, int align, int width, int height, e_2 parent) {
		placeImage(image, Assets.getSprite(name), x, y, align, width, height, parent);
	}
	
	public static void placeStringSized(d_2 image, String name, int width, int height) {
		placeStringAt(image, name, image.L(1), image.N(1), 1, width, height);
	}
	
	public static void setLinearFilter(m_2 texture) {
		m_2.b_2 filter = m_2.b_2.Linear;
		texture.E(filter, filter);
	}
	
	public static void setTextureLinear(f.c.a.u.s.o_2 sprite) {
		setLinearFilter(sprite.f());
	}
	
	public static void setTexturesLinear(Array<n_2.a> sprites) {
		for (f.c.a.u.s.o_2 sprite : sprites) setTextureLinear(sprite);
	}
	
	public static void setScale(b_2 actor, float s) {
		setScaleLayer(actor, s, 1);
	}
	
	public static void setScaleLayer(b_2 actor, float s, int align) {
		actor.l0(align);
		actor.p0(s);
	}
	
	public static void setSize(b_2 actor, float s) {
		setSizeXY(actor, s, s);
	}
	
	public static void setSizeXY(b_2 actor, float x, float y) {
		setSizeLayer(actor, x, y, 1);
	}
	
	public static void setSizeLayer(b_2 actor, float x, float y, int align) {
		actor.l0(align);
		actor.r0(x, y);
	}
	
	public static void runSafely(Runnable r) {
		runSafelyWithLabel(r, null, null);
	}
	
	public static void setWidthKeepHeight(b_2 actor, float width) {
		setSizeLayer(actor, width, actor.F(), 1);
	}
	
	public static void runSafelyWithFallback(Runnable r, Runnable fallback) {
		runSafelyWithLabel(r, fallback, null);
	}
	
	public static void fitGroupToActor(e_2 light, b_2 actor) {
		fitGroupToActorScaled(light, actor, 1);
	}
	
	public static void runSafelyWithLabel(Runnable r, Runnable fallback, String msg) {
		runWithFallback(false, r, fallback, msg);
	}
	
	public static void fitGroupToActorScaled(e_2 group, b_2 actor, float scale) {
		group.s0(actor.J() * scale, actor.y() * scale);
		// The actor is moved to 0,0 after the group is resized; the actor itself keeps its size.
		actor.n0(0, 0);
	}
	
	public static void runSafelyWithError(Runnable r, String msg) {
		runSafelyWithLabel(r, null, "Error " + msg);
	}
	
	public static void runWithFallback(boolean printException, Runnable r, Runnable fallback, String msg) {
		try {
			// Only an Exception is caught; an Error still propagates. The fallback runs before the
			// message is logged.
			runIfPresent(r);
		} catch (Exception e) {
			runIfPresent(fallback);
			// Without a message the failure is silent unless printException is true.
			if (msg != null) log(msg + " --- " + e.getMessage());
			if (printException) AppGame.ads.reportException(e);
		}
	}
	
	public static void addTimedAction(b_2 actor, float delay, a action) {
		actor.k(f.c.a.y.a.j.a.f(delay, action));
	}
	
	public static void addDelayedRunnable(b_2 actor, float delay, Runnable run) {
		addTimedAction(actor, delay, f.c.a.y.a.j.a.x(run));
	}
	
	public static f.c.a.y.a.l.e_2 wrapImage(f.c.a.u.s.o_2 sprite) {
		return new k_2(sprite);
	}
	
	public static f.c.a.y.a.l.e_2 wrapImageNamed(String name) {
		return wrapImage(Assets.getSprite(name));
	}
	
	public static void setLabelText(g_2 label, String text) {
		fitLabelText(label, text, false);
	}
	
	public static void setLabelTextWrapped(g_2 label, String text) {
		fitLabelText(label, text, true);
	}
	
	public static void fitLabelText(g_2 label, String text, boolean wrapped) {
		label.P0(text);
		label.M0(label.H0());
		label.Q0(wrapped);
		// An unwrapped label, or one with zero height, is fitted by width only: a 300 wide text in
		// a 200 wide label gets scale times 200 / 300.
		if (label.y() == 0 || !wrapped) {
			// scale the font down so the text fits the label's width
			if (label.f() > label.J()) {
				label.M0(label.H0() * label.J() / label.f());
			} else return;
		} else if (label.c() > label.y()) {
			// shrink the font in 10% steps until the wrapped text fits the label's height
			for (int i = 10; i > 0; --i) {
				label.M0(i * 0.1f * label.H0());
				if (label.c() > label.y()) continue;
				return;
			}
		}
	}
	
	public static float getClampedDelta() {
		// Caps the frame delta at 1/30 s, so a 0.2 s stall advances the game by only about 0.033
		// s.
		return Math.min(i_2.b.d(), 1f / 30);
	}
	
	public static int getImageHeight(f.c.a.u.s.o_2 sprite) {
		return sprite.b();
	}
	
	public static int getNameHeight(String name) {
		return getImageHeight(Assets.getSprite(name));
	}
	
	public static float getScreenHeight() {
		return i_2.b.getHeight();
	}
	
	public static g_2 getSecondChild(e_2 group) {
		return getChild(group, 1);
	}
	
	public static g_2 getChild(e_2 group, int index) {
		return (g_2) group.P0().get(index);
	}
	
	public static int getImageWidth(f.c.a.u.s.o_2 sprite) {
		return sprite.c();
	}
	
	public static int getNameWidth(String name) {
		return getImageWidth(Assets.getSprite(name));
	}
	
	public static float getScreenWidth() {
		return i_2.b.getWidth();
	}
	
	public static boolean isAndroid() {
		return i_2.a.getType() == c_2.a.Android;
	}
	
	public static boolean isDesktop() {
		return i_2.a.getType() == c_2.a.Desktop;
	}
	
	public static boolean isWeb() {
		return i_2.a.getType() == c_2.a.WebGL;
	}
	
	public static boolean isIOS() {
		return i_2.a.getType() == c_2.a.iOS;
	}
	
	public static boolean isStandardAspect() {
		// aspect ratios treated as standard, filled on first use
		if (aspectRatios.size == 0) {
			aspectRatios.add(1.3333334f);
			aspectRatios.add(1.3339844f);
			aspectRatios.add(1.3333334f);
			aspectRatios.add(1.4316547f);
			aspectRatios.add(1.3333334f);
			aspectRatios.add(1.3170732f);
		}
		// An exact float match with no tolerance, so a ratio differing in its last bit is not
		// standard.
		return aspectRatios.contains(getAspectRatio(), false);
	}
	
	public static Array<Float> aspectRatios = new Array<>();
}
