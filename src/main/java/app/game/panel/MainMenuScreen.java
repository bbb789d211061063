/*
 * Builds the main menu screen: play and more-games buttons, a header with money, avatar and name,
 * a footer row of feature buttons, a leaderboard and an animated character. Each button opens
 * another screen through a callback. Construction publishes the screen in the static instance
 * field before building the UI. That lets setGiftBadge and setLuckySpinBadge, which other screens
 * also call, reach the footer buttons' badge circles. Layout is chained: most widgets are placed
 * relative to edges of ones created before them, so creation order matters.
 */
package app.game.panel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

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

public class MainMenuScreen extends Popup {
	
	/**
	 * Last constructed menu, or null before the first one; the badge setters read it.
	 */
	public static MainMenuScreen instance;
	public Label moneyLabel;
	public Label nameLabel;
	public Image avatarImage;
	public MainMenuScreen.MenuButton luckySpinButton;
	public MainMenuScreen.MenuButton giftButton;
	
	private void spawnStarEffect(Actor target) {
		new AnimatedActor("eff_star", target.getX(Align.center), target.getY(Align.center), 1f, false, true, this.content);
	}
	
	public static void open() {
		new MainMenuScreen();
	}
	
	/**
	 * Pairs an image button with a small "circle" badge image that starts hidden and is toggled by
	 * the badge setters.
	 */
	public static class MenuButton {
		public Image button;
		
		public Image circle;
		
		public static Image getButton(MainMenuScreen.MenuButton s) {
			return s.button;
		}
		
		public static void setCircleVisible(MainMenuScreen.MenuButton button, boolean visible) {
			button.setCircleVisible(visible);
		}
		
		/**
		 * circleOffsetX and circleOffsetY are measured from the button's top-left corner, so the
		 * badge sits near that corner.
		 */
		public MenuButton(String buttonName, float scale, float x, float y, int alignment, float circleOffsetX, float circleOffsetY, Group parent,
		                   Runnable onClick) {
			this.button = UiFactory.createNamedImageSized(Assets.resolvePath(buttonName), x, y, alignment, parent);
			Translator.bindText(this.button, buttonName, "menu");
			ActorEffects.addButtonEffect(this.button,onClick);
			// Reads the button's final position, so it must come after the button is created.
			this.circle = UiFactory.createNamedImageSized("circle", this.button.getX(Align.left) + circleOffsetX,this.button.getY(Align.top) + circleOffsetY, Align.center, parent);
			UiUtils.scaleActor(this.circle, scale);
			this.circle.setVisible(false);
		}
		
		public final void setCircleVisible(boolean visible) {
			this.circle.setVisible(visible);
		}
	}
	
	/**
	 * The instance must be set before buildUi, because buildUi calls setGiftBadge and
	 * setLuckySpinBadge, which do nothing while instance is null.
	 */
	public MainMenuScreen() {
		super("bgMenu");
		instance = this;
		SoundManager.playStart();
		buildUi();
	}
	
	/**
	 * Safe to call before any menu exists; it does nothing then.
	 */
	public static void setGiftBadge(boolean visible) {
		if (instance != null) {
			MainMenuScreen.MenuButton.setCircleVisible(instance.giftButton, visible);
		}
	}
	
	public static void setLuckySpinBadge(boolean visible) {
		if (instance != null) {
			MainMenuScreen.MenuButton.setCircleVisible(instance.luckySpinButton, visible);
		}
	}
	
	/**
	 * Creates a button image plus a translated caption drawn over it, and returns only the button.
	 * The caption is centred 15 px left of the button's centre plus labelXOffset, with its bottom
	 * 30 px above the button's bottom.
	 */
	public final Image createMenuButton(String name, String textKey, float x, float y, int alignment, float labelXOffset, Runnable onClick) {
		Image button = UiFactory.createNamedImageSized(name, x, y, alignment, this.content);
		
		Actor label = UiFactory.createNamedImageSized(
				Assets.resolvePath(textKey),
				button.getX(Align.center) - 15 + labelXOffset,
				button.getY(Align.bottom) + 30,
				Align.bottom,
				this.content
		);
		// Taps on the caption fall through to the button underneath instead of being swallowed by
		// the label.
		label.setTouchable(Touchable.disabled);
		Translator.bindText(label, textKey, "menu");
		ActorEffects.addPressEffectNoPulse(button, onClick);
		return button;
	}
	
	/**
	 * Schedules one star effect at the button's centre after delaySeconds; the start and
	 * more-games buttons use 0 s and 1 s to stagger them.
	 */
	public final void animateButton(Actor button, float delaySeconds) {
		button.addAction(
				Actions.delay(delaySeconds, Actions.run(() -> this.spawnStarEffect(button)))
		);
	}
	
	public final void buildUi() {
		// Top menu buttons
		float menuRightX = screenWidth;
		float menuHeight = screenHeight / 2 + 85;
		
		Image startButton = this.createMenuButton(
				"btStart",
				"txt_start",
				menuRightX,
				menuHeight,
				Align.right,
				0,
				() -> {
					// An unfinished game (endGame false) offers to continue; otherwise a new game
					// setup opens.
					if (!GameTable.endGame) {
						ContinueDialog.open();
					} else {
						GameSetup.open();
					}
				});
		
		this.animateButton(startButton, 0);
		
		// Hangs below the start button, with its top-left corner 30 px left of the start button's
		// left edge.
		Image moreGameButton = this.createMenuButton(
				"btMoreGame",
				"txt_moregame",
				startButton.getX(Align.left) - 30,
				startButton.getY(Align.bottom),
				Align.topLeft,
				4,
				MoreGameDialog::open);
		this.animateButton(moreGameButton, 1);
		
		if (!UiUtils.isIOS()) {
			// The mediation icon is added under the more-games button on every platform except
			// iOS.
			MediationHelper.addIcon(moreGameButton.getX(Align.center), moreGameButton.getY(Align.bottom), Align.top, content, 1.3F);
		}
		
		
		// Header
		Actor header = UiFactory.createNamedImageAt("headerMenu", screenWidth / 2, screenHeight, Align.top, screenWidth, 127, this.content);
		Actor settingsButton = UiFactory.createNamedImageSized(Assets.resolvePath("btSetting"), screenWidth - 30, header.getY(Align.center) + 15, Align.right, this.content);
		Translator.bindText(settingsButton, "btSetting", "menu");
		Actor languageButton = UiFactory.createNamedImageSized(Assets.resolvePath("btLanguage"), settingsButton.getX(Align.left) - 30, settingsButton.getY(Align.center), Align.right, this.content);
		Translator.bindText(languageButton, "btLanguage", "menu");
		ActorEffects.addButtonEffect(languageButton, () -> Translator.nextLanguage());
		Actor moneyBoxImage = UiFactory.createNamedImageSized("boxMoneyMenu", screenWidth / 2, languageButton.getY(Align.center), Align.center, this.content);
		// Right-aligned 10 px inside the money box's right edge. It is narrowed by 70 px so the
		// text stays clear of the box's left side.
		moneyLabel = UiFactory.createLabel(FontManager.fontMoney, NumberFormatter.formatPositiveCommas(PlayerProfile.getMoney()), Align.center, Color.WHITE, 0.85F,
				moneyBoxImage.getX(Align.right) - 10,
				moneyBoxImage.getY(Align.center) + 3,
				Align.right, moneyBoxImage.getWidth() - 70, moneyBoxImage.getHeight(), content);
		
		// Avt
		Actor avatarBox = UiFactory.createNamedImageAt("boxAva", header.getX(Align.left) + 10, header.getY(Align.top), Align.topLeft, 100, 100, this.content);
		// Inset 10 px on each side of the avatar frame (box size minus 20).
		Image avatarImage = UiFactory.createNamedImageAt(PlayerProfile.avatarKey, avatarBox.getX(Align.center), avatarBox.getY(Align.center), Align.center, (int) avatarBox.getWidth() - 20, (int) avatarBox.getHeight() - 20, this.content);
		this.avatarImage = avatarImage;
		
		// Name
		Label nameLabel = UiFactory.createFontLabel(PlayerProfile.playerName, Align.left, Color.WHITE,
				1F, avatarImage.getX(Align.right) + 10, this.avatarImage.getY(Align.center), Align.left, 240, 80, this.content);
		this.nameLabel = nameLabel;
		
		
		// Footer
		Actor footer = UiFactory.createNamedImageSized("footerMenu", 0, 0, Align.bottomLeft, content);
		// After the horizontal scale, setPosition re-pins the footer to the screen's bottom-left
		// corner.
		UiUtils.scaleActorX(footer, 0.85F);
		footer.setPosition(0, 0);
		Actor shopButton = UiFactory.createNamedImageSized("btShop", 0, footer.getY(Align.bottom), Align.bottomLeft, this.content);
		// Footer row runs left to right: shop, lucky spin (20 px gap), gift, rate and guide (40 px
		// gaps), all centred vertically on the shop button.
		this.luckySpinButton = new MainMenuScreen.MenuButton("btLuckySpin", 0.4f, shopButton.getX(Align.right) + 20, shopButton.getY(Align.center), Align.left, 5, -5, this.content,
				SpinWheelScreen::open);
		this.giftButton = new MainMenuScreen.MenuButton("btGift", 0.4f, MainMenuScreen.MenuButton.getButton(this.luckySpinButton).getX(Align.right) + 40, shopButton.getY(Align.center),
				Align.left, 5, -5, this.content, GiftMenuScreen::open);
		Image rateButton = UiFactory.createNamedImageSized(Assets.resolvePath("btRate"), MainMenuScreen.MenuButton.getButton(this.giftButton).getX(Align.right) + 40, shopButton.getY(Align.center), Align.left, this.content);
		Translator.bindText(rateButton, "btRate", "menu");
		Image guideButton = UiFactory.createNamedImageSized(Assets.resolvePath("btGuide"), rateButton.getX(Align.right) + 40, shopButton.getY(Align.center), Align.left, this.content);
		Translator.bindText(guideButton, "btGuide", "menu");
		
		// Add button listeners
		ActorEffects.addButtonEffect(this.avatarImage,  () -> ProfileScreen.open());
		ActorEffects.addButtonEffect(settingsButton,  () -> SettingsScreen.open());
		ActorEffects.addButtonEffect(guideButton,  () -> RulesPanel.open());
		ActorEffects.addButtonEffect(rateButton,  () -> AppGame.ads.rateApp());
		ActorEffects.addButtonEffect(shopButton, () -> VideoRewardScreen.open());
		// The gift badge shows if the day has changed or the hourly gift window is open.
		MainMenuScreen.setGiftBadge(DateUtil.hasDayChanged() || HourGiftPanel.isInWindow());
		// loadSpinsLeft also resets the daily spin count on a new day, so the badge reflects the
		// refreshed allowance.
		MainMenuScreen.setLuckySpinBadge(SpinWheelScreen.loadSpinsLeft() > 0);
		
		LeaderboardPopup rankPanel = new LeaderboardPopup(-50f, screenHeight / 2 - 5f, this.content);
		// Centres the character between x = 204 and the start button's left edge, then shifts it
		// 130 px right. For example, a left edge at 800 gives (800 - 204) / 2 + 204 + 130 = 632.
		float characterX = (startButton.getX(Align.left) - 204f) / 2f + 204f + 130f;
		// On standard aspect screens the character moves 30 px left and is drawn at 1.35x scale.
		if (UiUtils.isStandardAspect()) {
			characterX -= 30;
		}
		SpineActor character = new SpineActor("Character_casio", characterX, footer.getY(Align.top) - 30, true, this.content);
		character.setZIndex(Align.center);

		if (UiUtils.isStandardAspect()) {
			character.setScale(1.35F);
		}
	}
}
