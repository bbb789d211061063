/*
 * Owns the single scene2d Stage as static state. It computes a virtual screen size once, builds
 * the stage on an ExtendViewport of that size, adds one Group per Layer and routes input to the
 * stage. The constructor must run before act, draw, addActor or getLayer, since all of them read
 * the static stage.
 */
package app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import app.spine.SpineActor;

public class GameStage {
	public static int screenHeight, screenWidth;
	public static Stage stage;
	public enum Layer { game, ui, other, adfly }
	static {
		float ratioWidth =720, ratioHeight = 1280;
		if (UiUtils.isStandardAspect()) { ratioWidth = 935.99994f; ratioHeight = 1664; }
		float ratioDrawable = ratioWidth / ratioHeight;
		float screenWidth = UiUtils.getScreenWidth(), screenHeight = UiUtils.getScreenHeight();
		float ratioScreen = screenWidth / screenHeight;
		// Example: a 1920×1080 screen (ratio 1.78) is wider than 720/1280 = 0.5625, so scale =
		// 720/1080 ≈ 0.667 and the virtual size becomes 1280×720.
		float scale = ratioScreen > ratioDrawable ? ratioWidth / screenHeight : ratioHeight / screenWidth;
		GameStage.screenWidth = (int) (screenWidth * scale);
		GameStage.screenHeight = (int) (screenHeight * scale);
	}

	public GameStage() {
		stage = new Stage(new ExtendViewport(screenWidth, screenHeight), new PolygonSpriteBatch(20000));
		// Groups are added in enum order, so each Layer's ordinal is its child index and later
		// layers draw on top of earlier ones.
		for (int i = 0; i < Layer.values().length; i++) { stage.addActor(new Group());}
		Gdx.input.setInputProcessor(stage);
		// Catching BACK stops the Android back key from closing the app through its default
		// handling.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		SpineActor.enablePremultipliedAlpha();
	}

	public static void act() { stage.act(UiUtils.getClampedDelta()); }

	public static void addActor(Layer layer, Actor actor) { getLayer(layer).addActor(actor); }

	public static Group getLayer(Layer layer) { return (Group) stage.getActors().get(layer.ordinal()); }

	public static void draw() { stage.draw(); }

	public static void resize(int width, int height) { stage.getViewport().update(width, height); }

	public static Stage getStage() { return stage; }
}
