package app.game.board;

import f.c.a.w.g_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.j.a;
import f.c.a.y.a.k.d_2;

import app.GameStage;
import app.UiFactory;
import app.UiUtils;
import app.game.GameText;
import game.board.effects.TableEffects;

/**
 * One seat: the player's panel and three card rows placed by layoutType 0 to 5; other values leave
 * them unpositioned.
 */
public class Table extends e_2 {

	public PlayerPanel ownPanel;
	public CardRow mainRow;
	public CardRow leftRow;
	public CardRow rightRow;
	public d_2 turnIcon;
	public int layoutType;

	public Table(int layoutType, e_2 stage) {
		stage.E0(this);
		this.layoutType = layoutType;

		this.ownPanel = new PlayerPanel(this);
		if (this.layoutType != 0) {
			this.mainRow = new CardRow(0.55f);
		} else {
			this.mainRow = new CardRow(1.0f);
		}
		this.leftRow = new CardRow(0.5f);
		this.rightRow = new CardRow(0.7f);
		E0(mainRow);
		E0(leftRow);
		E0(rightRow);
		layoutSeats();

		turnIcon = UiFactory.createNamedImageSized("iconSmile0", ownPanel.L(1), ownPanel.N(1), 1, this);
		turnIcon.w0(false);
	}

	private void resetIcon() {
		turnIcon.w().a = 1f;
		turnIcon.w0(false);
		turnIcon.o();
		turnIcon.o0(ownPanel.L(1), ownPanel.N(1), 1);
	}

	public void clearAll() {
		mainRow.clearCards();
		leftRow.clearCards();
		// rightRow is not cleared here.
		turnIcon.w0(false);
		stopEffects();
	}

	/**
	 * Returns null for any index other than 0 to 2, so clearRow then throws.
	 */
	public CardRow rowAt(int rowAt) {
		if (rowAt == 0)
			return mainRow;
		else if (rowAt == 1)
			return leftRow;
		else if (rowAt == 2)
			return rightRow;
		else
			return null;
	}

	public final void layoutSeats() {
		switch (layoutType) {
		case 0:
			ownPanel.n0(220f, 115f);
			mainRow.n0(GameStage.screenWidth / 2, 80f);
			leftRow.n0(GameStage.screenWidth / 2, 210);
			rightRow.n0(GameStage.screenWidth / 2, 100f);
			break;
		case 1:
			ownPanel.n0(GameStage.screenWidth - 90, GameStage.screenHeight / 2 - 100 + 35);
			mainRow.n0(ownPanel.L(8) - 100f, ownPanel.M());
			leftRow.n0(mainRow.K() - 125f, ownPanel.M());
			rightRow.n0(mainRow.K() - 50, ownPanel.M());
			break;
		case 2:
			ownPanel.n0(GameStage.screenWidth - 90, GameStage.screenHeight / 2 + 100 + 50);
			mainRow.n0(ownPanel.L(8) - 100f, ownPanel.M());
			leftRow.n0(mainRow.K() - 125f, ownPanel.M());
			rightRow.n0(mainRow.K() - 50, ownPanel.M());
			break;
		case 3:
			ownPanel.n0(GameStage.screenWidth / 2 - 100, GameStage.screenHeight - 100);
			mainRow.n0(GameStage.screenWidth / 2, ownPanel.M());
			leftRow.n0(mainRow.K(), ownPanel.M() - 110);
			rightRow.n0(mainRow.K() + 50, ownPanel.M());
			break;
		case 4:
			ownPanel.n0(90, GameStage.screenHeight / 2 + 100 + 50);
			mainRow.n0(ownPanel.L(8) + 100f, ownPanel.M());
			leftRow.n0(mainRow.K() + 125f, ownPanel.M());
			rightRow.n0(mainRow.K() + 50, ownPanel.M());
			break;
		case 5:
			ownPanel.n0(90, GameStage.screenHeight / 2 - 100 + 35);
			mainRow.n0(ownPanel.L(8) + 100f, ownPanel.M());
			leftRow.n0(mainRow.K() + 125f, ownPanel.M());
			rightRow.n0(mainRow.K() + 50, ownPanel.M());
			break;
		default:
			break;
		}
	}

	public void playEffect(String effect) {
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
		if (turnIcon.R())
			turnIcon.D0();
	}

	public void clearRow(int row) {
		CardRow card_row = rowAt(row);
		card_row.cards.clear();
	}

	public void stopEffects() {
		TableEffects.stopAll();
	}

	/**
	 * Bobs a smile or cry icon twice, fades it, then resets it for reuse; eliminated players get
	 * no icon.
	 */
	public void setHighlight(boolean eliminated, boolean win) {
		if (eliminated) {
			return;
		}
		turnIcon.D0();
		turnIcon.w0(true);
		String icon_name = "iconSmile";
		if (!win)
			icon_name = "iconCry";
		// The suffix selects one of two icon variants.
		icon_name += g_2.m(0, 1);
		UiUtils.placeString(turnIcon, icon_name);
		turnIcon.k(a.F(a.s(2, a.E(a.j(0, 50, 0.5f), a.D(a.j(0, -50, 0.5f)))),
				a.h(0.2f), a.x(() -> {
					resetIcon();
				})));
	}

}
