/*
 * Spawns a short-lived label that rises 50 units over 1.2 s, fades out over 0.6 s and then removes
 * itself from its layer.
 */
package app;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class FloatingText {
	public static void showFloatingText(Actor target, String text, Color color, float scale, float x, float y, int align, Group layer) {
		if (target != null) {
			// With a target, x and y are offsets from the target's centre. Without one they are
			// used as given.
			x = target.getX(Align.center) + x;
			y = target.getY(Align.center) + y;
		}

		UiFactory.createFontLabelWith(text, color, scale, x, y, align, GameStage.screenWidth, 200, layer)
			.addAction(Actions.sequence(Actions.moveBy(0, 50, 1.2f),
			                          Actions.fadeOut(0.6f),
			                          Actions.removeActor()));
	}

}
