/*
 * Shows a rank text as a timed banner. Two copies of the same translated line on a "par" image
 * slide toward the centre from 80 units to the left and right, fading in. The left copy then holds
 * for 4 s and fades out, while the right copy fades out over 1 s as its scale grows by 1. An
 * animated "rank1" actor sits at the centre, and the whole group is scaled by SCALE. The static
 * timing fields are read when the actions are built, so changes only affect banners created
 * afterwards.
 */
package app.game.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Align;

import app.AnimatedActor;
import app.FontManager;
import app.Translator;
import app.UiFactory;
import app.UiUtils;

public class RankBanner extends Group {

	public static float SLIDE_OFFSET = 80;
	public static float SCALE = 1.6F;
	public static float DURATION = 0.2f;
	public static float DELAY = 0.0f;

	public RankBanner(String rank, float boardX, float boardY, Group parent) {
		UiUtils.layoutActor(this, boardX, boardY, Align.center, 446, 337, parent);

		addRankLine(rank, -SLIDE_OFFSET, buildEnterAction());
		addRankLine(rank, SLIDE_OFFSET, buildExitAction());

		new AnimatedActor("rank1", getWidth() / 2, getHeight() / 2, SCALE, false, true, this);
		UiUtils.setScale(this, SCALE);
	}

	public final Action buildEnterAction() {
		ParallelAction slideIn = Actions.parallel(Actions.fadeIn(DURATION),
				Actions.moveBy(SLIDE_OFFSET, 0, DURATION, Interpolation.smooth));
		AlphaAction fadeOut = Actions.fadeOut(DURATION);
		return Actions.sequence(Actions.delay(DELAY), slideIn, Actions.delay(4),
				fadeOut);
	}

	public final Action buildExitAction() {
		ParallelAction move = Actions.parallel(Actions.fadeIn(DURATION),
				Actions.moveBy(-SLIDE_OFFSET, 0, DURATION));
		ParallelAction fadeAndGrow = Actions.parallel(Actions.fadeOut(1),
				Actions.scaleBy(1F, 1F, 1F));
		return Actions.sequence(Actions.delay(DELAY), move, fadeAndGrow);
	}

	public final Group addRankLine(String translateKey, float moveRightX, Action parAction) {
		Group line_stack = new Group();
		UiUtils.layoutActor(line_stack, 0, 0, Align.bottomLeft, getWidth(), getHeight(), this);
		Actor par = UiFactory.createNamedImageSized("par", 0, 0, Align.bottomLeft, line_stack);
		UiFactory.createLabel(FontManager.fontPar, Translator.translate(translateKey), Align.center, Color.WHITE,
				0.7F, par.getX(Align.center), par.getY(Align.center), Align.center, par.getWidth() * 0.8F, par.getHeight(), line_stack);
		line_stack.setOrigin(Align.center);
		// Alpha starts at 0, so the line stays hidden until its action fades it in. The centred
		// origin makes the scale growth expand from the middle.
		line_stack.getColor().a = 0;
		// The line starts offset so that the action's moveBy of the opposite amount brings it back
		// to the group origin.
		line_stack.moveBy(moveRightX, 0);
		line_stack.addAction(parAction);
		return line_stack;
	}

}
