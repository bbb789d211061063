/*
 * Static helpers shared by the UI code. layoutActor is the core of the placement helpers: it sizes
 * an actor only when given a non-zero size, places its aligned point and attaches it to a parent.
 * The run helpers wrap a runnable in a catch that can run a fallback, log a message and report the
 * exception, and log itself runs through them. fitLabelText shrinks a label's font until its text
 * fits. The remaining helpers read screen, sprite and platform facts from Gdx and Assets.
 */
package app;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.ads.AppGame;

public class Platform {
	public static boolean logEnabled;

	public static void log(Object message) {
		// With logging disabled, messages are dropped on Android, forwarded to AppGame.ads on
		// WebGL and printed elsewhere. runSafely passes no message, so a failure here never calls
		// log again.
		if (logEnabled) Gdx.app.log("log", "\u001b[34m" + message.toString() + "\u001b[0m");
		else Platform.runSafely(() -> {
			if (Platform.isAndroid()) return;
			if (Platform.isWeb()) {
				AppGame.ads.log(message.toString());
			} else Gdx.app.log("log", "\u001b[34m" + message.toString() + "\u001b[0m");
		});
	}
	
	public static float getAspectRatio() {
		// Always at least 1, whatever the orientation. For example, 1920×1080 gives 1.777….
		return Math.max(getScreenWidth(), getScreenHeight()) / Math.min(getScreenWidth(), getScreenHeight());
	}
	
	public static float randomFloat(float a, float b) {
		return MathUtils.random(a, b);
	}
	
	public static int randomInt(int a, int b) {
		return MathUtils.random(a, b);
	}
	
	public static long randomLong(long a, long b) {
		return MathUtils.random(a, b);
	}
	
	public static void scaleActor(Actor actor, float s) {
		scaleActorXY(actor, s, s);
	}
	
	public static void scaleActorXY(Actor actor, float sX, float sY) {
		// Both sizes are worked out before the call, so the actor is resized around its old
		// centre. For example, a 40×20 actor centred at (100, 50) scaled by 2 becomes 80×40, still
		// centred there. A scale of 0 leaves the size unchanged.
		fitActor(actor, actor, actor.getWidth() * sX, actor.getHeight() * sY);
	}
	
	public static void scaleActorX(Actor actor, float s) {
		scaleActorXY(actor, s, 1);
	}
	
	public static Runnable runIfPresent(Runnable r) {
		// Does nothing for null and returns the same runnable.
		if (r != null) r.run();
		return r;
	}
	
	public static void placeActor(Actor actor, float x, float y, int align, float width, float height) {
		layoutActor(actor, x, y, align, width, height, null);
	}
	
	public static void layoutActor(Actor actor, float x, float y, int align, float width, float height, Group parent) {
		// Size is set before position, so an aligned placement such as Align.center uses the new
		// size.
		if (width != 0 || height != 0) actor.setSize(width, height);
		actor.setPosition(x, y, align);
		if (parent != null) parent.addActor(actor);
	}
	
	public static void fitActor(Actor actor, Actor parent, float width, float height) {
		// The parent's centre is read in the parent's own parent coordinates, so the actor lines
		// up only when both share that space.
		placeActor(actor, parent.getX(Align.center), parent.getY(Align.center), Align.center, width, height);
	}
	
	public static void placeImage(Image image, TextureRegion sprite, float x, float y, int align, int width, int height, Group parent) {
		layoutActor(image, x, y, align, width, height, parent);
		// The drawable is replaced after layout, so the image keeps the passed size and not the
		// sprite's.
		image.setDrawable(wrapImage(sprite));
	}
	
	public static void placeString(Image image, String name) {
		// The image is re-centred on its old centre at the new sprite's region size.
		placeStringAt(image, name, image.getX(Align.center), image.getY(Align.center), Align.center, getNameWidth(name), getNameHeight(name));
	}
	
	public static void placeStringAt(Image image, String name, float x, float y, int align, int width, int height) {
		placeStringWith(image, name, x, y, align, width, height, null);
	}
	
	public static void placeStringWith(Image image, String name, float x, float y, int align, int width, int height, Group parent) {
		placeImage(image, Assets.getSprite(name), x, y, align, width, height, parent);
	}
	
	public static void placeStringSized(Image image, String name, int width, int height) {
		placeStringAt(image, name, image.getX(Align.center), image.getY(Align.center), Align.center, width, height);
	}
	
	public static void setLinearFilter(Texture texture) {
		Texture.TextureFilter filter = Texture.TextureFilter.Linear;
		texture.setFilter(filter, filter);
	}
	
	public static void setTextureLinear(TextureRegion sprite) {
		setLinearFilter(sprite.getTexture());
	}
	
	public static void setTexturesLinear(Array<TextureAtlas.AtlasRegion> sprites) {
		for (TextureRegion sprite : sprites) setTextureLinear(sprite);
	}
	
	public static void setRotation(Actor actor, float s) {
		setRotationLayer(actor, s, Align.center);
	}
	
	public static void setRotationLayer(Actor actor, float s, int align) {
		// The origin is set first, so the rotation turns around the aligned point, by default the
		// centre.
		actor.setOrigin(align);
		actor.setRotation(s);
	}
	
	public static void setScale(Actor actor, float s) {
		setScaleXY(actor, s, s);
	}
	
	public static void setScaleXY(Actor actor, float x, float y) {
		setScaleLayer(actor, x, y, Align.center);
	}
	
	public static void setScaleLayer(Actor actor, float x, float y, int align) {
		actor.setOrigin(align);
		actor.setScale(x, y);
	}
	
	public static void runSafely(Runnable r) {
		runSafelyWithLabel(r, null, null);
	}
	
	public static void setScaleXKeepY(Actor actor, float scaleX) {
		setScaleLayer(actor, scaleX, actor.getScaleY(), Align.center);
	}
	
	public static void runSafelyWithFallback(Runnable r, Runnable fallback) {
		runSafelyWithLabel(r, fallback, null);
	}
	
	public static void fitGroupToActor(Group group, Actor actor) {
		fitGroupToActorScaled(group, actor, 1);
	}
	
	public static void runSafelyWithLabel(Runnable r, Runnable fallback, String msg) {
		runWithFallback(false, r, fallback, msg);
	}
	
	public static void fitGroupToActorScaled(Group group, Actor actor, float scale) {
		group.setSize(actor.getWidth() * scale, actor.getHeight() * scale);
		// Only the group's size changes. The actor is moved to (0, 0) but is not added to the
		// group here.
		actor.setPosition(0, 0);
	}
	
	public static void runSafelyWithError(Runnable r, String msg) {
		runSafelyWithLabel(r, null, "Error " + msg);
	}
	
	/**
	 * Only Exception is caught, and the fallback runs before the message is logged.
	 * runSafelyWithLabel always passes false, so exceptions from that path are not reported.
	 */
	public static void runWithFallback(boolean printException, Runnable r, Runnable fallback, String msg) {
		try {
			runIfPresent(r);
		} catch (Exception e) {
			runIfPresent(fallback);
			if (msg != null) log(msg + " --- " + e.getMessage());
			if (printException) AppGame.ads.reportException(e);
		}
	}
	
	public static void addTimedAction(Actor actor, float delay, Action action) {
		// The action starts only after the delay, measured in the actor's act time.
		actor.addAction(Actions.delay(delay, action));
	}
	
	public static void addDelayedRunnable(Actor actor, float delay, Runnable run) {
		addTimedAction(actor, delay, Actions.run(run));
	}
	
	public static Drawable wrapImage(TextureRegion sprite) {
		return new TextureRegionDrawable(sprite);
	}
	
	public static Drawable wrapImageNamed(String name) {
		return wrapImage(Assets.getSprite(name));
	}
	
	public static void setLabelText(Label label, String text) {
		fitLabelText(label, text, false);
	}
	
	public static void setLabelTextWrapped(Label label, String text) {
		fitLabelText(label, text, true);
	}
	
	public static void fitLabelText(Label label, String text, boolean wrapped) {
		label.setText(text);
		// Re-applying the current x scale also sets the y scale to the same value.
		label.setFontScale(label.getFontScaleX());
		// A label with no width does not wrap, as the older libGDX the game was made with lays it out
		// (libGDX 1.12 would break it into one line per character).
		label.setWrap(wrapped && label.getWidth() > 0);
		if (label.getHeight() == 0 || !wrapped) {
			// scale the font down so the text fits the label's width
			if (label.getPrefWidth() > label.getWidth()) {
				// The scale is cut in proportion to the overflow: a 200-wide label with text 250
				// wide at scale 1 goes to 0.8.
				label.setFontScale(label.getFontScaleX() * label.getWidth() / label.getPrefWidth());
			} else return;
		} else if (label.getPrefHeight() > label.getHeight()) {
			// shrink the font in 10% steps until the wrapped text fits the label's height
			for (int i = 10; i > 0; --i) {
				// Each step multiplies the scale already reduced, so from 1 it goes 1, 0.9, 0.72,
				// 0.504 and so on. If nothing fits, the last step's scale stays.
				label.setFontScale(i * 0.1f * label.getFontScaleX());
				if (label.getPrefHeight() > label.getHeight()) continue;
				return;
			}
		}
	}
	
	public static float getClampedDelta() {
		// Caps the frame time at 1/30 s, so a 0.1 s hitch is treated as about 0.033 s.
		return Math.min(Gdx.graphics.getDeltaTime(), 1f / 30);
	}
	
	public static int getImageHeight(TextureRegion sprite) {
		return sprite.getRegionHeight();
	}
	
	public static int getNameHeight(String name) {
		return getImageHeight(Assets.getSprite(name));
	}
	
	public static float getScreenHeight() {
		return Gdx.graphics.getHeight();
	}
	
	public static Label getSecondChild(Group group) {
		return getChild(group, 1);
	}
	
	public static Label getChild(Group group, int index) {
		// The cast fails if the child is not a Label. createTextButton and createBadge add their
		// label right after their image, at index 1.
		return (Label) group.getChildren().get(index);
	}
	
	public static int getImageWidth(TextureRegion sprite) {
		return sprite.getRegionWidth();
	}
	
	public static int getNameWidth(String name) {
		return getImageWidth(Assets.getSprite(name));
	}
	
	public static float getScreenWidth() {
		return Gdx.graphics.getWidth();
	}
	
	public static boolean isAndroid() {
		return Gdx.app.getType() == Application.ApplicationType.Android;
	}
	
	public static boolean isDesktop() {
		return Gdx.app.getType() == Application.ApplicationType.Desktop;
	}
	
	public static boolean isWeb() {
		return Gdx.app.getType() == Application.ApplicationType.WebGL;
	}
	
	public static boolean isIOS() {
		return Gdx.app.getType() == Application.ApplicationType.iOS;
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
		// The match is exact on the float value, so a 1024×768 screen matches 1.3333334, while an
		// aspect ratio even slightly off any listed value does not.
		return aspectRatios.contains(getAspectRatio(), false);
	}
	
	public static Array<Float> aspectRatios = new Array<>();
}
