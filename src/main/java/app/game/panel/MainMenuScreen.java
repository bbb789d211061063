package app.game.panel;

import com.badlogic.gdx.utils.Align;

import f.c.a.u.b_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.i_2;
import f.c.a.y.a.j.a;
import f.c.a.y.a.k.d_2;
import f.c.a.y.a.k.g_2;

import app.ActorEffects;
import app.Assets;
import app.AnimatedActor;
import app.FontManager;
import app.NumberFormatter;
import app.Popup;
import app.SoundManager;
import app.Translator;
import app.UiFactory;
import app.UiUtils;
import app.ads.AppGame;
import app.game.DateUtil;
import app.game.board.GameTable;
import app.game2.ContinueDialog;
import app.game2.GameSetup;
import app.gift.daily.GiftMenuScreen;
import app.gift.daily.HourGiftPanel;
import card.profile.PlayerProfile;
import app.spine.SpineActor;
import c.MediationHelper;

/**
 * This is the main menu. It keeps the latest instance so other screens can toggle its badges.
 */
public class MainMenuScreen extends Popup {
	
	public static MainMenuScreen instance;
	public g_2 moneyLabel;
	public g_2 nameLabel;
	public d_2 avatarImage;
	public MainMenuScreen.MenuButton luckySpinButton;
	public MainMenuScreen.MenuButton giftButton;
	
	private void spawnStarEffect(f.c.a.y.a.b_2 target) {
		new AnimatedActor("eff_star", target.L(Align.center), target.N(Align.center), 1f, false, true, this.content);
	}
	
	public static void open() {
		new MainMenuScreen();
	}
	
	public static class MenuButton {
		public d_2 button;
		
		public d_2 circle;
		
		public static d_2 getButton(MainMenuScreen.MenuButton s) {
			return s.button;
		}
		
		/**
		 * This is a static helper so callers can toggle the circle without reaching into the
		 * button's fields.
		 */
		public static void setCircleVisible(MainMenuScreen.MenuButton button, boolean visible) {
			button.setCircleVisible(visible);
		}
		
		public MenuButton(String buttonName, float scale, float x, float y, int alignment, float circleOffsetX, float circleOffsetY, e_2 parent,
		                   Runnable onClick) {
			this.button = UiFactory.createNamedImageSized(Assets.resolvePath(buttonName), x, y, alignment, parent);
			Translator.bindText(this.button, buttonName, "menu");
			ActorEffects.addButtonEffect(this.button,onClick);
			// The circle is placed relative to the button's left and top edges, shifted by the
			// given offsets.
			this.circle = UiFactory.createNamedImageSized("circle", this.button.L(Align.left) + circleOffsetX,this.button.N(Align.top) + circleOffsetY, Align.center, parent);
			UiUtils.scaleActor(this.circle, scale);
			// The circle stays hidden until a badge setter turns it on.
			this.circle.w0(false);
		}
		
		public final void setCircleVisible(boolean visible) {
			this.circle.w0(visible);
		}
	}
	
	public MainMenuScreen() {
		super("bgMenu");
		instance = this;
		SoundManager.playStart();
		buildUi();
	}
	
	public static void setGiftBadge(boolean visible) {
		// This does nothing if the menu has never been built.
		if (instance != null) {
			MainMenuScreen.MenuButton.setCircleVisible(instance.giftButton, visible);
		}
	}
	
	public static void setLuckySpinBadge(boolean visible) {
		if (instance != null) {
			MainMenuScreen.MenuButton.setCircleVisible(instance.luckySpinButton, visible);
		}
	}
	
	public final d_2 createMenuButton(String name, String textKey, float x, float y, int alignment, float labelXOffset, Runnable onClick) {
		d_2 button = UiFactory.createNamedImageSized(name, x, y, alignment, this.content);
		
		f.c.a.y.a.b_2 label = UiFactory.createNamedImageSized(
				Assets.resolvePath(textKey),
				button.L(Align.center) - 15 + labelXOffset,
				button.N(Align.bottom) + 30,
				Align.bottom,
				this.content
		);
		label.u0(i_2.disabled);
		Translator.bindText(label, textKey, "menu");
		ActorEffects.addPressEffectNoPulse(button, onClick);
		return button;
	}
	
	public final void animateButton(f.c.a.y.a.b_2 button, float delaySeconds) {
		// Each button's star effect waits for its own delay, so the effects are staggered.
		button.k(
				a.f(delaySeconds, a.x(() -> this.spawnStarEffect(button)))
		);
	}
	
	public final void buildUi() {
		// Top menu buttons
		float menuRightX = screenWidth;
		float menuHeight = screenHeight / 2 + 85;
		
		d_2 startButton = this.createMenuButton(
				"btStart",
				"txt_start",
				menuRightX,
				menuHeight,
				Align.right,
				0,
				() -> {
					// An unfinished game offers to continue, and a finished one opens a new setup.
					if (!GameTable.endGame) {
						ContinueDialog.open();
					} else {
						GameSetup.open();
					}
				});
		
		this.animateButton(startButton, 0);
		
		d_2 moreGameButton = this.createMenuButton(
				"btMoreGame",
				"txt_moregame",
				startButton.L(Align.left) - 30,
				startButton.N(Align.bottom),
				Align.topLeft,
				4,
				MoreGameDialog::open);
		this.animateButton(moreGameButton, 1);
		
		// The mediation icon is added on platforms other than iOS.
		if (!UiUtils.isIOS()) {
			MediationHelper.addIcon(moreGameButton.L(Align.center), moreGameButton.N(Align.bottom), Align.top, content, 1.3F);
		}
		
		
		// Header
		f.c.a.y.a.b_2 header = UiFactory.createNamedImageAt("headerMenu", screenWidth / 2, screenHeight, Align.top, screenWidth, 127, this.content);
		f.c.a.y.a.b_2 settingsButton = UiFactory.createNamedImageSized(Assets.resolvePath("btSetting"), screenWidth - 30, header.N(Align.center) + 15, Align.right, this.content);
		Translator.bindText(settingsButton, "btSetting", "menu");
		f.c.a.y.a.b_2 languageButton = UiFactory.createNamedImageSized(Assets.resolvePath("btLanguage"), settingsButton.L(Align.left) - 30, settingsButton.N(Align.center), Align.right, this.content);
		Translator.bindText(languageButton, "btLanguage", "menu");
		ActorEffects.addButtonEffect(languageButton, () -> Translator.nextLanguage());
		f.c.a.y.a.b_2 moneyBoxImage = UiFactory.createNamedImageSized("boxMoneyMenu", screenWidth / 2, languageButton.N(Align.center), Align.center, this.content);
		moneyLabel = UiFactory.createLabel(FontManager.fontMoney, NumberFormatter.formatPositiveCommas(PlayerProfile.getMoney()), Align.center, b_2.a, 0.85F,
				moneyBoxImage.L(Align.right) - 10,
				moneyBoxImage.N(Align.center) + 3,
				Align.right, moneyBoxImage.J() - 70, moneyBoxImage.y(), content);
		
		// Avt
		f.c.a.y.a.b_2 avatarBox = UiFactory.createNamedImageAt("boxAva", header.L(Align.left) + 10, header.N(Align.top), Align.topLeft, 100, 100, this.content);
		d_2 avatarImage = UiFactory.createNamedImageAt(PlayerProfile.avatarKey, avatarBox.L(Align.center), avatarBox.N(Align.center), Align.center, (int) avatarBox.J() - 20, (int) avatarBox.y() - 20, this.content);
		this.avatarImage = avatarImage;
		
		// Name
		g_2 nameLabel = UiFactory.createFontLabel(PlayerProfile.playerName, Align.left, b_2.a,
				1F, avatarImage.L(Align.right) + 10, this.avatarImage.N(Align.center), Align.left, 240, 80, this.content);
		this.nameLabel = nameLabel;
		
		
		// Footer
		f.c.a.y.a.b_2 footer = UiFactory.createNamedImageSized("footerMenu", 0, 0, Align.bottomLeft, content);
		// The footer is scaled horizontally to 0.85, then pinned to the origin.
		UiUtils.scaleActorX(footer, 0.85F);
		footer.n0(0, 0);
		f.c.a.y.a.b_2 shopButton = UiFactory.createNamedImageSized("btShop", 0, footer.N(Align.bottom), Align.bottomLeft, this.content);
		// Footer buttons are chained left to right, each placed from the previous button's right
		// edge.
		this.luckySpinButton = new MainMenuScreen.MenuButton("btLuckySpin", 0.4f, shopButton.L(Align.right) + 20, shopButton.N(Align.center), Align.left, 5, -5, this.content,
				SpinWheelScreen::open);
		this.giftButton = new MainMenuScreen.MenuButton("btGift", 0.4f, MainMenuScreen.MenuButton.getButton(this.luckySpinButton).L(Align.right) + 40, shopButton.N(Align.center),
				Align.left, 5, -5, this.content, GiftMenuScreen::open);
		d_2 rateButton = UiFactory.createNamedImageSized(Assets.resolvePath("btRate"), MainMenuScreen.MenuButton.getButton(this.giftButton).L(Align.right) + 40, shopButton.N(Align.center), Align.left, this.content);
		Translator.bindText(rateButton, "btRate", "menu");
		d_2 guideButton = UiFactory.createNamedImageSized(Assets.resolvePath("btGuide"), rateButton.L(Align.right) + 40, shopButton.N(Align.center), Align.left, this.content);
		Translator.bindText(guideButton, "btGuide", "menu");
		
		// Add button listeners
		ActorEffects.addButtonEffect(this.avatarImage,  () -> ProfileScreen.open());
		ActorEffects.addButtonEffect(settingsButton,  () -> SettingsScreen.open());
		ActorEffects.addButtonEffect(guideButton,  () -> RulesPanel.open());
		ActorEffects.addButtonEffect(rateButton,  () -> AppGame.ads.rateApp());
		ActorEffects.addButtonEffect(shopButton, () -> VideoRewardScreen.open());
		// The gift badge shows on a day change or inside the hourly gift window.
		MainMenuScreen.setGiftBadge(DateUtil.hasDayChanged() || HourGiftPanel.isInWindow());
		// loadSpinsLeft also applies the new-day reset, so the badge reflects reset spins.
		MainMenuScreen.setLuckySpinBadge(SpinWheelScreen.loadSpinsLeft() > 0);
		
		LeaderboardPopup rankPanel = new LeaderboardPopup(-50f, screenHeight / 2 - 5f, this.content);
		// Example: with the start button's left edge at 800, the result is (800 - 204) / 2 + 204 +
		// 130 = 632.
		float characterX = (startButton.L(Align.left) - 204f) / 2f + 204f + 130f;
		if (UiUtils.isStandardAspect()) {
			characterX -= 30;
		}
		SpineActor character = new SpineActor("Character_casio", characterX, footer.N(Align.top) - 30, true, this.content);
		character.z0(Align.center);

		if (UiUtils.isStandardAspect()) {
			character.q0(1.35F);
		}
	}
}
