/*
 * Holds one player's seat area: a player panel, three card rows with different scales and an
 * emotion icon, placed on the stage according to layoutType 0 to 5. layoutSeats positions the
 * panel first and then each row relative to the panel or the screen, so within each case the panel
 * must be placed before the rows read its position. playEffect starts one of the table effects,
 * chosen by comparing text. showEmotion animates a win or loss icon, which resetIcon then hides
 * and returns to the panel.
 */
package app.game.board;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.GameStage;
import app.UiFactory;
import app.UiUtils;
import app.game.GameText;
import game.board.effects.TableEffects;

public class Table extends Group {

	public PlayerPanel ownPanel;
	public CardRow mainRow;
	public CardRow leftRow;
	public CardRow rightRow;
	public Image emotionIcon;
	public int layoutType;

	public Table(int layoutType, Group stage) {
		stage.addActor(this);
		this.layoutType = layoutType;

		this.ownPanel = new PlayerPanel(this);
		// Layouts other than 0 use a smaller main row, scaled to 0.55.
		if (this.layoutType != 0) {
			this.mainRow = new CardRow(0.55f);
		} else {
			this.mainRow = new CardRow(1.0f);
		}
		this.leftRow = new CardRow(0.5f);
		this.rightRow = new CardRow(0.7f);
		addActor(mainRow);
		addActor(leftRow);
		addActor(rightRow);
		layoutSeats();

		emotionIcon = UiFactory.createNamedImageSized("iconSmile0", ownPanel.getX(Align.center), ownPanel.getY(Align.center), Align.center, this);
		emotionIcon.setVisible(false);
	}

	/**
	 * Full alpha is restored because showEmotion ends with a fade out, and the icon goes back to
	 * the panel centre for its next showing.
	 */
	private void resetIcon() {
		emotionIcon.getColor().a = 1f;
		emotionIcon.setVisible(false);
		emotionIcon.clearActions();
		emotionIcon.setPosition(ownPanel.getX(Align.center), ownPanel.getY(Align.center), Align.center);
	}

	public void clearAll() {
		mainRow.clearCards();
		leftRow.clearCards();
		emotionIcon.setVisible(false);
		stopEffects();
	}

	/**
	 * Index 0 is the main row, 1 the left row and 2 the right row; any other index gives null.
	 */
	public CardRow rowAt(int index) {
		if (index == 0)
			return mainRow;
		else if (index == 1)
			return leftRow;
		else if (index == 2)
			return rightRow;
		else
			return null;
	}

	public final void layoutSeats() {
		// Layout 0 centres all rows horizontally on screen at different heights. Layouts 1 and 2
		// put the panel at the right edge with the rows to its left, and layout 3 puts the panel
		// near the top. Layouts 4 and 5 put it at the left edge with the rows to its right. Any
		// other value leaves all positions unchanged.
		switch (layoutType) {
		case 0:
			ownPanel.setPosition(220f, 115f);
			mainRow.setPosition(GameStage.screenWidth / 2, 80f);
			leftRow.setPosition(GameStage.screenWidth / 2, 210);
			rightRow.setPosition(GameStage.screenWidth / 2, 100f);
			break;
		case 1:
			ownPanel.setPosition(GameStage.screenWidth - 90, GameStage.screenHeight / 2 - 100 + 35);
			mainRow.setPosition(ownPanel.getX(Align.left) - 100f, ownPanel.getY());
			leftRow.setPosition(mainRow.getX() - 125f, ownPanel.getY());
			rightRow.setPosition(mainRow.getX() - 50, ownPanel.getY());
			break;
		case 2:
			ownPanel.setPosition(GameStage.screenWidth - 90, GameStage.screenHeight / 2 + 100 + 50);
			mainRow.setPosition(ownPanel.getX(Align.left) - 100f, ownPanel.getY());
			leftRow.setPosition(mainRow.getX() - 125f, ownPanel.getY());
			rightRow.setPosition(mainRow.getX() - 50, ownPanel.getY());
			break;
		case 3:
			ownPanel.setPosition(GameStage.screenWidth / 2 - 100, GameStage.screenHeight - 100);
			mainRow.setPosition(GameStage.screenWidth / 2, ownPanel.getY());
			leftRow.setPosition(mainRow.getX(), ownPanel.getY() - 110);
			rightRow.setPosition(mainRow.getX() + 50, ownPanel.getY());
			break;
		case 4:
			ownPanel.setPosition(90, GameStage.screenHeight / 2 + 100 + 50);
			mainRow.setPosition(ownPanel.getX(Align.left) + 100f, ownPanel.getY());
			leftRow.setPosition(mainRow.getX() + 125f, ownPanel.getY());
			rightRow.setPosition(mainRow.getX() + 50, ownPanel.getY());
			break;
		case 5:
			ownPanel.setPosition(90, GameStage.screenHeight / 2 - 100 + 35);
			mainRow.setPosition(ownPanel.getX(Align.left) + 100f, ownPanel.getY());
			leftRow.setPosition(mainRow.getX() + 125f, ownPanel.getY());
			rightRow.setPosition(mainRow.getX() + 50, ownPanel.getY());
			break;
		default:
			break;
		}
	}

	public void playEffect(String effect) {
		// The effect text is matched against translated texts from GameText; text that matches
		// none of them starts no effect.
		if (effect.equals(GameText.getWin())) {
			TableEffects.playWin(this);
		} else if (effect.equals(GameText.getLose())) {
			TableEffects.playLose(this);
		} else if (effect.equals(GameText.getDouble())) {
			TableEffects.playDouble(this);
		} else if (effect.equals(GameText.getJackpot())) {
			TableEffects.playJackpot(this);
		} else if (effect.equals(GameText.getBurnt())) {
			TableEffects.playBurnt(this);
		} else if (effect.equals(GameText.getOut())) {
			TableEffects.playOut(this);
		}
		// A turn icon still showing is brought in front of the effect.
		if (emotionIcon.isVisible())
			emotionIcon.toFront();
	}

	public void clearRow(int row) {
		rowAt(row).cards.clear();
	}

	public void stopEffects() {
		TableEffects.stopAll();
	}

	public void showEmotion(boolean eliminated, boolean win) {
		if (eliminated) {
			return;
		}
		emotionIcon.toFront();
		emotionIcon.setVisible(true);
		String icon_name = "iconSmile";
		if (!win)
			icon_name = "iconCry";
		// MathUtils.random with ints includes both ends, so the icon name ends in 0 or 1.
		icon_name += MathUtils.random(0, 1);
		UiUtils.placeString(emotionIcon, icon_name);
		// The icon bounces 50 units up and back twice over 2 s, fades over 0.2 s, and is then
		// reset.
		emotionIcon.addAction(Actions.sequence(Actions.repeat(2, Actions.sequence(Actions.moveBy(0, 50, 0.5f), Actions.sequence(Actions.moveBy(0, -50, 0.5f)))),
				Actions.fadeOut(0.2f), Actions.run(() -> {
					resetIcon();
				})));
	}

}
