package game.board;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.AnimatedActor;
import app.GameStage;
import app.UiUtils;

/**
 * Holds the shared fireworks layer.
 */
public class BoardEffects {

	public static Group stage = new Group();

	public static void resetGame() {
		stage.clearActions();
		stage.clearChildren();
		stage.setVisible(false);
		GameStage.getLayer(GameStage.Layer.other).removeActor(stage);
	}

	public static void startFireworks() {
		GameStage.getLayer(GameStage.Layer.other).addActor(stage);
		stage.setVisible(true);
		// Ten fireworks one second apart at random spots at least 200 from each screen edge; the
		// layer is cleared after 3 seconds.
		stage.addAction(Actions.forever(Actions.repeat(10, Actions.delay(1, Actions.run(() -> {
			new AnimatedActor("firework",
					MathUtils.random(200, GameStage.screenWidth - 200), MathUtils.random(200, GameStage.screenHeight - 200),
					3, false, true, stage);
		})))));
		UiUtils.addDelayedRunnable(stage, 3, () -> {
			resetGame();
		});
	}

}
