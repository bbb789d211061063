package app.game2;

import f.c.a.y.a.b_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.j.a;
import f.c.a.y.a.k.d_2;
import f.c.a.y.a.k.g_2;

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

	public static boolean initialized;
	public static e_2 lowerGroup;
	public static e_2 upperGroup;
	public static GameScreen instance;
	public static String[] buttonNames;
	public static g_2 moneyLabel;
	public d_2 playButton;
	public d_2 upButton;
	public d_2 danhButton;
	public d_2 menuButton;
	public d_2 turnLabel;

	public enum ButtonType {
		danh,
		chung,
		cup,
		thiep
	}

	public GameScreen() {
		super("bgGame");
		instance = this;
		UiFactory.createNamedImageSized("txt_game", screenWidth / 2, screenHeight / 2, 1, content);
		content.E0(upperGroup);
		content.E0(lowerGroup);
		buildMoneyPanel();
		buildTurnLabel();
	}

	/**
	 * Guards against a second instance; hide clears the flag so the screen can be created again.
	 */
	public static void create() {
		if (!initialized) {
			initialized = true;
			new GameScreen();
		}
	}

	/**
	 * state picks the danh button (true) or the up button (false). buttonNames follows the
	 * ButtonType order.
	 */
	public static void setButtonEnabled(boolean state, ButtonType type) {
		if (instance == null) {
			return;
		}
		d_2 button = state ? instance.danhButton : instance.upButton;
		UiUtils.placeString(button, Assets.resolvePath(buttonNames[type.ordinal()]));
	}

	/**
	 * Checks money first, then the bet; a new game starts only if both pass.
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
		playButton.w0(false);
		GameTable.instance.startNewGame(false);
	}

	public static void setUpEnabled(boolean visible) {
		if (instance != null) {
			instance.upButton.w0(visible);
		}
	}

	public static void setDanhEnabled(boolean visible) {
		if (instance != null) {
			instance.danhButton.w0(visible);
		}
	}

	/**
	 * The static groups are emptied and detached so that the next GameScreen can add them again.
	 */
	@Override
	public void hide() {
		initialized = false;
		upperGroup.o();
		lowerGroup.o();
		upperGroup.I0();
		lowerGroup.I0();
		super.hide();
	}

	static {
		buttonNames = new String[] { "btDanh", "btChung", "btCup", "btUp" };
		lowerGroup = new e_2();
		upperGroup = new e_2();
	}

	public final void buildTurnLabel() {
		turnLabel = UiFactory.createNamedImageSized(Assets.resolvePath("txt_turn1"), screenWidth - 20, 20.0f, 20, upperGroup);
		turnLabel.l0(1);
	}

	public final void buildMoneyPanel() {
		b_2 background = UiFactory.createNamedImageSized("boxCuoc", 20.0f, screenHeight, 10, upperGroup);
		moneyLabel = UiFactory.createFontLabel(Translator.translate("M\u1EE8C C\u01AF\u1EE2C") + ": ", 8, f.c.a.u.b_2.b, 1.0f, background.L(16) - 20.0f, background.N(1), 16, background.J() - 70.0f, 0.0f, upperGroup);
		CoinIcon.create(background.L(16), background.N(1), 8, content, 0.45f);
		menuButton = UiFactory.createNamedImageSized("btMenu", screenWidth - 20, screenHeight - 10, 18, lowerGroup);
		ActorEffects.addButtonEffect(menuButton, new Runnable() {
			@Override
			public void run() {
				ExitDialog.open();
			}
		});
		playButton = UiFactory.createNamedImageAt(Assets.resolvePath("btVanMoi"), screenWidth / 2, screenHeight / 2, 1, 252, 119, lowerGroup);
		ActorEffects.addButtonEffect(playButton, new Runnable() {
			@Override
			public void run() {
				onPlayClicked();
			}
		});
		upButton = UiFactory.createNamedImageSized(Assets.resolvePath("btUp"), screenWidth / 2 - 200, screenHeight / 2 - 100, 1, lowerGroup);
		ActorEffects.addPressEffectNoClick(upButton, new Runnable() {
			@Override
			public void run() {
				GameTable.instance.stackSelected();
			}
		});
		danhButton = UiFactory.createNamedImageSized(Assets.resolvePath("btDanh"), screenWidth / 2 + 200, upButton.N(1), 1, lowerGroup);
		ActorEffects.addPressEffectNoClick(danhButton, new Runnable() {
			@Override
			public void run() {
				GameTable.instance.discardSelected();
			}
		});
	}

	/**
	 * Values of i above 5 show the result image; lower values show the turn image numbered i+1.
	 */
	public void showTurn(int i) {
		UiUtils.placeString(turnLabel, Assets.resolvePath(i > 5 ? "txt_ketqua" : "txt_turn" + (i + 1)));
		turnLabel.o0(screenWidth - 20, 20.0f, 20);
		setTurnVisible(true);
		turnLabel.k(a.E(a.A(0.0f, 0.0f), a.C(1.0f, 1.0f, 0.5f, f.c.a.w.f_2.O)));
	}

	public void prepareNewGame() {
		UiUtils.setLabelText(moneyLabel, Translator.translate("M\u1EE8C C\u01AF\u1EE2C") + ": " + NumberFormatter.formatAbbreviated(GameSetup.currentBet()));
	}

	public void setTurnVisible(boolean visible) {
		turnLabel.w0(visible);
	}
}
