package game.board;

import f.c.a.w.g_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.j.a;

import app.AnimatedActor;
import app.GameStage;
import app.UiUtils;

/**
 * Holds the shared fireworks layer.
 */
public class BoardEffects {

	public static e_2 stage = new e_2();

	public static void resetGame() {
		stage.o();
		stage.I0();
		stage.w0(false);
		GameStage.getLayer(GameStage.Layer.other).R0(stage);
	}

	public static void startFireworks() {
		GameStage.getLayer(GameStage.Layer.other).E0(stage);
		stage.w0(true);
		// Ten fireworks one second apart at random spots at least 200 from each screen edge; the
		// layer is cleared after 3 seconds.
		stage.k(a.i(a.s(10, a.f(1, a.x(() -> {
			new AnimatedActor("firework",
					g_2.m(200, GameStage.screenWidth - 200), g_2.m(200, GameStage.screenHeight - 200),
					3, false, true, stage);
		})))));
		UiUtils.addDelayedRunnable(stage, 3, () -> {
			resetGame();
		});
	}

}
