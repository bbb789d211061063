/*
 * Builds the in-game HUD as one popup: a bet panel and a turn image in a static upper group, and
 * menu, new-game, discard and play buttons in a static lower group. Other classes reach it through
 * the static instance, and helpers such as setButtonImage, setUpVisible and setDanhVisible do
 * nothing while instance is null. create() builds it at most once until hide() resets the flag and
 * empties both groups, so the next create() refills them. The new-game button checks money and bet
 * before handing control to GameTable.instance.startNewGame.
 */
package app.game2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.ActorEffects;
import app.Assets;
import app.NumberFormatter;
import app.Popup;
import app.Translator;
import app.UiFactory;
import app.UiUtils;
import app.ads.AppGame;
import app.fx.CoinIcon;
import app.game.GameConfig;
import app.game.board.GameTable;
import card.profile.PlayerProfile;

public class GameScreen extends Popup {

	/**
	 * Guards create(); set before construction and cleared by hide().
	 */
	public static boolean initialized;
	/**
	 * Both groups are created once in the static block and reused by every screen; hide() empties
	 * them so each constructor can refill them.
	 */
	public static Group lowerGroup;
	public static Group upperGroup;
	public static GameScreen instance;
	/**
	 * Indexed by ButtonType ordinal, so the order in the static block must match the enum order.
	 */
	public static String[] buttonNames;
	public static Label betLabel;
	public Image playButton;
	public Image upButton;
	public Image danhButton;
	public Image menuButton;
	public Image turnLabel;

	public enum ButtonType {
		danh,
		chung,
		cup,
		thiep
	}

	public GameScreen() {
		super("bgGame");
		instance = this;
		UiFactory.createNamedImageSized("txt_game", screenWidth / 2, screenHeight / 2, Align.center, content);
		// Added in this order, so the lower group's buttons draw above the upper group's panel and
		// turn image.
		content.addActor(upperGroup);
		content.addActor(lowerGroup);
		buildMoneyPanel();
		buildTurnLabel();
	}

	public static void create() {
		if (!initialized) {
			initialized = true;
			new GameScreen();
		}
	}

	/**
	 * danh picks danhButton, otherwise upButton; the image name comes from buttonNames at the
	 * type's ordinal, so cup uses index 2.
	 */
	public static void setButtonImage(boolean danh, ButtonType type) {
		if (instance == null) {
			return;
		}
		Image button = danh ? instance.danhButton : instance.upButton;
		UiUtils.placeString(button, Assets.resolvePath(buttonNames[type.ordinal()]));
	}

	/**
	 * Every click shows an interstitial before any check runs. Below GameConfig.moneyDefault it
	 * hands off to Money.checkOutOfMoney. A failed bet check opens GameSetup when no video is
	 * ready, and otherwise the video offer from checkEnoughMoney. Only when both checks pass is
	 * the button hidden and a game started.
	 */
	private void onPlayClicked() {
		AppGame.ads.showInterstitial();
		if (PlayerProfile.getMoney() < GameConfig.moneyDefault) {
			Money.checkOutOfMoney();
			return;
		}
		if (!GameSetup.checkBet(GameSetup.betIndex)) {
			if (!AppGame.ads.isVideoReady()) {
				GameSetup.open();
			} else {
				Money.checkEnoughMoney(true);
			}
			return;
		}
		playButton.setVisible(false);
		GameTable.instance.startNewGame(false);
	}

	public static void setUpVisible(boolean visible) {
		if (instance != null) {
			instance.upButton.setVisible(visible);
		}
	}

	public static void setDanhVisible(boolean visible) {
		if (instance != null) {
			instance.danhButton.setVisible(visible);
		}
	}

	@Override
	public void hide() {
		initialized = false;
		upperGroup.clearActions();
		lowerGroup.clearActions();
		upperGroup.clearChildren();
		lowerGroup.clearChildren();
		super.hide();
	}

	static {
		buttonNames = new String[] { "btDanh", "btChung", "btCup", "btUp" };
		lowerGroup = new Group();
		upperGroup = new Group();
	}

	public final void buildTurnLabel() {
		// Anchored by its bottom-right corner, 20 px from the right and bottom edges; the centre
		// origin set next lets showTurn scale it about its middle.
		turnLabel = UiFactory.createNamedImageSized(Assets.resolvePath("txt_turn1"), screenWidth - 20, 20.0f, Align.bottomRight, upperGroup);
		turnLabel.setOrigin(Align.center);
	}

	public final void buildMoneyPanel() {
		Actor background = UiFactory.createNamedImageSized("boxCuoc", 20.0f, screenHeight, Align.topLeft, upperGroup);
		// Right-aligned so its text ends 20 px inside the panel's right edge, with a width 70 px
		// narrower than the panel; prepareNewGame later appends the bet amount.
		betLabel = UiFactory.createFontLabel(Translator.translate("M\u1EE8C C\u01AF\u1EE2C") + ": ", Align.left, Color.LIGHT_GRAY, 1.0f, background.getX(Align.right) - 20.0f, background.getY(Align.center), Align.right, background.getWidth() - 70.0f, 0.0f, upperGroup);
		// The coin sits just right of the panel and is vertically centred on it. It goes into
		// content rather than upperGroup, so the clearChildren calls in hide() do not remove it.
		CoinIcon.create(background.getX(Align.right), background.getY(Align.center), Align.left, content, 0.45f);
		menuButton = UiFactory.createNamedImageSized("btMenu", screenWidth - 20, screenHeight - 10, Align.topRight, lowerGroup);
		ActorEffects.addButtonEffect(menuButton, new Runnable() {
			@Override
			public void run() {
				ExitDialog.open();
			}
		});
		playButton = UiFactory.createNamedImageAt(Assets.resolvePath("btVanMoi"), screenWidth / 2, screenHeight / 2, Align.center, 252, 119, lowerGroup);
		ActorEffects.addButtonEffect(playButton, new Runnable() {
			@Override
			public void run() {
				onPlayClicked();
			}
		});
		// Placed 200 px left of and 100 px below the screen centre; the play button below reuses
		// its vertical centre so the two line up.
		upButton = UiFactory.createNamedImageSized(Assets.resolvePath("btUp"), screenWidth / 2 - 200, screenHeight / 2 - 100, Align.center, lowerGroup);
		ActorEffects.addPressEffectNoClick(upButton, new Runnable() {
			@Override
			public void run() {
				GameTable.instance.discardSelected();
			}
		});
		danhButton = UiFactory.createNamedImageSized(Assets.resolvePath("btDanh"), screenWidth / 2 + 200, upButton.getY(Align.center), Align.center, lowerGroup);
		ActorEffects.addPressEffectNoClick(danhButton, new Runnable() {
			@Override
			public void run() {
				GameTable.instance.playSelected();
			}
		});
	}

	public void showTurn(int i) {
		// Values up to 5 pick the numbered image i + 1, so 0 gives txt_turn1 and 5 gives
		// txt_turn6; anything above 5 shows txt_ketqua.
		UiUtils.placeString(turnLabel, Assets.resolvePath(i > 5 ? "txt_ketqua" : "txt_turn" + (i + 1)));
		turnLabel.setPosition(screenWidth - 20, 20.0f, Align.bottomRight);
		setTurnVisible(true);
		// Restarts from zero scale and grows to full size over half a second with a swing-out
		// overshoot.
		turnLabel.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f), Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation.swingOut)));
	}

	public void prepareNewGame() {
		// The bet is shortened by NumberFormatter.formatAbbreviated and placed after the same
		// translated caption used when the label was built.
		UiUtils.setLabelText(betLabel, Translator.translate("M\u1EE8C C\u01AF\u1EE2C") + ": " + NumberFormatter.formatAbbreviated(GameSetup.currentBet()));
	}

	public void setTurnVisible(boolean visible) {
		turnLabel.setVisible(visible);
	}
}
