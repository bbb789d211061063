/*
 * Runs a fireworks show on one shared group added to the stage's "other" layer. startFireworks
 * spawns a firework at scale 3 every second, at a random point at least 200 units from each screen
 * edge. stopFireworks, scheduled 3 s later, clears the group's actions and children, hides it and
 * removes it.
 */
package game.board;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.AnimatedActor;
import app.GameStage;
import app.UiUtils;

public class BoardEffects {

	public static Group layer = new Group();

	public static void stopFireworks() {
		layer.clearActions();
		layer.clearChildren();
		layer.setVisible(false);
		GameStage.getLayer(GameStage.Layer.other).removeActor(layer);
	}

	public static void startFireworks() {
		GameStage.getLayer(GameStage.Layer.other).addActor(layer);
		layer.setVisible(true);
		layer.addAction(Actions.forever(Actions.repeat(10, Actions.delay(1, Actions.run(() -> {
			new AnimatedActor("firework",
					MathUtils.random(200, GameStage.screenWidth - 200), MathUtils.random(200, GameStage.screenHeight - 200),
					3, false, true, layer);
		})))));
		UiUtils.addDelayedRunnable(layer, 3, () -> {
			stopFireworks();
		});
	}

}
