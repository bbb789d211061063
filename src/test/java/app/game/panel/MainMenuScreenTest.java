package app.game.panel;

import static harness.TestGame.advance;
import static harness.TestGame.call;
import static harness.TestGame.image;
import static harness.TestGame.images;
import static harness.TestGame.run;
import static harness.TestGame.tap;
import static harness.TestGame.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sun.net.httpserver.HttpServer;

import app.Assets;
import app.GameStage;
import app.Popup;
import app.Prefs;
import app.SoundManager;
import app.Translator;
import app.Translator.Language;
import app.ads.AppGame;
import app.game.board.CardView;
import app.game.board.GameTable;
import app.media.DesktopMediaPlayer;
import app.media.MediaPlayer;
import app.ui.popup.PopupDialog;
import card.profile.PlayerProfile;
import harness.TestGame;

/** The main menu's jobs, each run from its button as a user runs it; also the helpers the other menu tests share. */
public class MainMenuScreenTest {
	/**
	 * Each entry is a menu image key. After a language switch, exactly one image named key + "_" +
	 * language must exist.
	 */
	private static final List<String> MENU_TEXTS = List.of("btLanguage", "btSetting", "btRate", "btGuide", "btGift", "btLuckySpin", "txt_start",
			"txt_moregame", "txt_leaderboard");

	@BeforeAll
	static void start() {
		TestGame.start();
		TestGame.freshPreferences();
	}

	@BeforeEach
	@AfterEach
	void closeDialogs() {
		// Runs before and after each test. It closes dialogs from the top down until the top popup
		// is no PopupDialog. It waits for each one to leave the stage, so the next top() does not
		// return it again.
		for (Popup dialog; (dialog = top()) instanceof PopupDialog;) {
			tap(((PopupDialog) dialog).closeButton);
			Popup closed = dialog;
			waitFor("the dialog to close", 2, () -> closed.getStage() == null);
		}
	}

	@Test
	void languageButtonSwitchesTheMenuTextsAndAStartReadsTheChoiceBack() {
		// 1 - ordinal swaps ordinals 0 and 1: from 0 the other is 1, and from 1 it is 0.
		Language before = call(() -> Translator.currentLanguage), other = Language.values()[1 - before.ordinal()];
		tap(image(Assets.resolvePath("btLanguage")));
		assertEquals(other, call(() -> Translator.currentLanguage));
		for (String text : MENU_TEXTS) {
			assertEquals(1, images(text + "_" + other).size(), text);
			assertEquals(0, images(text + "_" + before).size(), text);
		}
		// Resets the in-memory language to the old one and reloads. The next assertion shows that
		// loadTranslations takes the saved choice back.
		run(() -> {
			Translator.currentLanguage = before;
			Translator.languageIndex = before.ordinal();
			Translator.loadTranslations();
		});
		assertEquals(other, call(() -> Translator.currentLanguage), "read back at start");
		tap(image(Assets.resolvePath("btLanguage")));
		assertEquals(before, call(() -> Translator.currentLanguage), "the next tap after a start switches back");
		for (String text : MENU_TEXTS) assertEquals(1, images(text + "_" + before).size(), text);
	}

	@Test
	void settingsMuteTheClickAndTheChosenBackIsDealtFaceDown() throws Exception {
		Popup settings = open(Assets.resolvePath("btSetting"));
		Image toggle = imageIn(settings, "btActive");
		// The next of the four card backs wraps around, so 3 gives 0.
		int earlier = call(() -> SettingsScreen.selectedBackIndex), chosen = (earlier + 1) % 4;
		// The tap on the toggle itself records one call on the click sound.
		assertEquals(1, callsOn("sfx_Click", Sound.class, () -> tap(toggle)).size(), "heard before muting");
		// After that tap the toggle shows btUnActive and the stored "sound" flag reads true.
		assertTrue(call(() -> shows(toggle, "btUnActive") && Prefs.getBoolean("sound", false)));
		Image back = imageIn(settings, "back_" + chosen);
		assertEquals(List.of(), callsOn("sfx_Click", Sound.class, () -> tap(back)), "muted");
		assertEquals(chosen, call(() -> Prefs.getInt("back", -1)));
		CardView card = call(() -> GameTable.instance.deckCards[0]);
		// Resetting the card lays it face down, so it must show the newly chosen back.
		run(card::resetCard); // as each deal lays the deck face down (GameTable.resetBoard)
		assertTrue(call(() -> shows(card, "back_" + chosen)), "face-down card");

		// Turns the sound back on and picks the earlier back again, leaving the settings as later
		// tests expect them.
		tap(toggle);
		tap(imageIn(settings, "back_" + earlier));
		assertFalse(call(() -> SoundManager.isMuted(SoundManager.Setting.sound)));
		run(card::resetCard);
	}

	@Test
	void profileSavesThePickedAvatarAndTypedNameAndShowsThemOnMenuTableAndLeaderboard() throws Exception {
		MainMenuScreen menu = call(() -> MainMenuScreen.instance);
		tap(menu.avatarImage);
		advance(1);
		ProfileScreen profile = (ProfileScreen) top();
		// Always picks an avatar that differs from the current one, so the save is visible.
		String avatar = call(() -> PlayerProfile.avatarKey).equals("ava_5") ? "ava_6" : "ava_5";
		tap(imageIn(profile, avatar));
		tap(imageIn(profile, "btEdit"));
		// The colon typed here must not appear in the nickname the profile keeps.
		answerTextPrompt("Al:ice");
		waitFor("the typed name", 2, () -> profile.nickname.equals("Alice"));
		tap(imageIn(profile, "btOrange"));
		waitFor("the profile to close", 2, () -> profile.getStage() == null);

		assertEquals(List.of(avatar, "Alice"), call(() -> List.of(Prefs.getString("nameAvatar", ""), Prefs.getString("namePlayerMain", ""))));
		assertEquals("Alice", call(() -> menu.nameLabel.getText().toString()));
		assertTrue(images(avatar).contains(menu.avatarImage), "menu avatar");
		// Seat 0's own panel must carry the new name and avatar too.
		assertEquals("Alice", call(() -> GameTable.instance.seats[0].ownPanel.nameLabel.getText().toString()), "seat 0 name");
		assertTrue(call(() -> shows(GameTable.instance.seats[0].ownPanel.avatar, avatar)), "seat 0 avatar");
		assertTrue(images(avatar).contains(call(() -> LeaderboardPopup.myRow.avatarSlot.avatarImage)), "leaderboard avatar");
		assertEquals("Alice", call(() -> LeaderboardPopup.myRow.nameLabel.getText().toString()), "leaderboard name");
	}

	@Test
	void guideOpensTheRulesAsScrollingText() {
		Language before = call(() -> Translator.currentLanguage);
		// The text is checked in English, so the language is switched for this test and switched
		// back at the end.
		if (before != Language.en) tap(image(Assets.resolvePath("btLanguage")));
		Popup rules = open(Assets.resolvePath("btGuide"));
		ScrollPane pane = call(() -> find(rules, ScrollPane.class).get(0));
		String text = call(() -> find(pane, Label.class).get(0).getText().toString());
		assertTrue(text.startsWith("Cards:") && text.contains("the card on the table wins.\nScoring:"), text);
		// A maximum scroll above zero means the wrapped text is taller than the pane.
		assertTrue(call(() -> pane.getMaxY() > 0), "longer than its box");
		assertTrue(call(() -> pane.getActor().getHeight() >= find(pane, Label.class).get(0).getPrefHeight()), "the pane scrolls over the whole wrapped text");
		run(() -> {
			Stage stage = GameStage.getStage();
			// Stage touch methods take screen coordinates, so the pane's middle is converted from
			// local to stage to screen.
			Vector2 middle = stage.stageToScreenCoordinates(pane.localToStageCoordinates(new Vector2(pane.getWidth() / 2, pane.getHeight() / 2)));
			stage.touchDown((int) middle.x, (int) middle.y, 0, 0);
			// Ten drags of 20 pixels each, 200 pixels in all, then release at the last point.
			for (int step = 1; step <= 10; step++) stage.touchDragged((int) middle.x, (int) middle.y - 20 * step, 0);
			stage.touchUp((int) middle.x, (int) middle.y - 200, 0, 0);
		});
		// Half a second lets the pane apply the drag before scrollY is read.
		advance(0.5f);
		assertTrue(call(() -> pane.getScrollY() > 0), "a drag scrolls the text");
		tap(((PopupDialog) rules).closeButton);
		if (before != Language.en) tap(image(Assets.resolvePath("btLanguage")));
	}

	@Test
	void leaderboardShowsTheTop100ByMoneyAndASpinnerWhileOffline() {
		LeaderboardPopup board = call(() -> find(MainMenuScreen.instance, LeaderboardPopup.class).get(0));
		List<String> rows = call(() -> LeaderboardPopupTest.rows(board));
		assertEquals(100, rows.size());
		for (int i = 1; i < rows.size(); i++) assertTrue(LeaderboardPopupTest.money(rows.get(i - 1)) >= LeaderboardPopupTest.money(rows.get(i)), rows.toString());
		// 101 bars: one for each of the 100 rows, plus the player's own row.
		assertEquals(101, images("leaderboard_bar").size(), "each row, and the player's, on its bar");
		assertTrue(images("loading_circle").isEmpty());

		// While the bridge reports isBuffering as false, the board must hide its list and show the
		// loading group. Once the real bridge is back, the list returns.
		withBridge(new DesktopMediaPlayer() {
			@Override public boolean isBuffering() { return false; }
		}, () -> {
			waitFor("the spinner", 1, () -> !board.listContainer.isVisible() && board.loadingGroup.isVisible());
			assertEquals(1, images("loading_circle").size());
		});
		waitFor("the list back online", 1, () -> board.listContainer.isVisible() && !board.loadingGroup.isVisible());
	}

	@Test
	void moreGamesListsTheBridgesDefaultGamesAndATapOpensThatStorePage() {
		Map<String, String> asked = new HashMap<>();
		List<String> tapped = new ArrayList<>();
		// Records each alias key with its default. The default for "moreGameRequest" is the JSON
		// game list the dialog shows.
		List<String> opened = openedUris(() -> withBridge(new DesktopMediaPlayer() {
			@Override public String resolveAlias(String key, String defaultValue) {
				asked.put(key, defaultValue);
				return super.resolveAlias(key, defaultValue);
			}
		}, () -> {
			// Emptying the table makes the dialog build its game items afresh.
			run(MoreGameDialog.gameTable::clearChildren); // as at a launch
			Popup dialog = open("btMoreGame");
			List<MoreGameDialog.GameItem> items = call(() -> find(dialog, MoreGameDialog.GameItem.class));
			assertEquals(8, items.size(), "two rows of four");
			tapped.add(call(() -> find(items.get(0), Label.class).get(0).getText().toString()));
			tap(call(() -> find(items.get(0), Image.class).get(0)));
		}));
		Map<String, String> stores = new HashMap<>();
		// Maps each game's name_vi to its packageUrl. The first item's label is looked up there,
		// and the opened address must be STORE_PAGE plus that package.
		for (JsonValue game : new JsonReader().parse(asked.get("moreGameRequest")).get("crossData")) stores.put(game.getString("name_vi"), game.getString("packageUrl"));
		assertEquals(List.of(DesktopMediaPlayer.STORE_PAGE + stores.get(tapped.get(0))), opened);
	}

	@Test
	void moreGamesIconsDownloadAndAFailedDownloadKeepsTheBlankIcon() throws Exception {
		// A blank 64 by 48 PNG, served as the one icon that downloads.
		BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_ARGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(picture, "png", png);
		List<String> requests = new CopyOnWriteArrayList<>();
		// Port 0 lets the system pick a free port. "/icon.png" gets the PNG with a 200 status. Any
		// other path gets a 404 with no body, since the length is -1.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().getPath());
			boolean found = exchange.getRequestURI().getPath().equals("/icon.png");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
			if (found) exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		String icons = "http://127.0.0.1:" + server.getAddress().getPort();
		String list = "{\"result\":true,\"message\":\"Request success\",\"crossData\":[" + game("Found", icons + "/icon.png") + ","
				+ game("Missing", icons + "/missing.png") + "],\"updateData\":{\"forceUpdate\":false,\"newPackage\":\"\"},\"configData\":{\"slideCross\":true}}";
		// The two-game list is set as the moreGameRequest system property and cleared in the
		// finally block.
		System.setProperty("moreGameRequest", list);
		try {
			run(MoreGameDialog.gameTable::clearChildren);
			Popup dialog = open("btMoreGame");
			Map<String, Image> iconOf = call(() -> {
				Map<String, Image> shown = new HashMap<>();
				for (MoreGameDialog.GameItem item : find(dialog, MoreGameDialog.GameItem.class))
					shown.put(find(item, Label.class).get(0).getText().toString(), find(item, Image.class).get(0));
				return shown;
			});
			assertEquals(2, iconOf.size());
			// The icon's region takes the downloaded picture's 64 by 48 size.
			waitFor("the downloaded icon", 5, () -> size(iconOf.get("Found")).equals(List.of(64, 48)));
			// The pixmap held by the shown texture's data must already be disposed.
			assertTrue(call(() -> ((PixmapTextureData) region(iconOf.get("Found")).getTexture().getTextureData()).consumePixmap().isDisposed()), "the padded copy is freed once shown");
			waitFor("the failed download", 5, () -> requests.contains("/missing.png"));
			advance(0.5f);
			// The missing icon keeps the 180 by 180 blank region, even after the 404 and half a
			// second more.
			assertEquals(List.of(180, 180), call(() -> size(iconOf.get("Missing"))), "blank kept");
		} finally {
			System.clearProperty("moreGameRequest");
			server.stop(0);
		}
	}

	@Test
	void rateHandsTheStoresRatingPageToTheBridge() {
		// The only address opened is the store page followed by the app's id.
		assertEquals(List.of(DesktopMediaPlayer.STORE_PAGE + DesktopMediaPlayer.APP_ID),
				openedUris(() -> tap(image(Assets.resolvePath("btRate")))));
	}

	private static String game(String name, String icon) {
		// Builds one crossData entry. The name is used as both name and name_vi, the package is
		// "com." plus the name, and both icon sizes point to the same address.
		return "{\"name\":\"" + name + "\",\"name_vi\":\"" + name + "\",\"packageUrl\":\"com." + name + "\",\"icon512\":\"" + icon + "\",\"icon128\":\"" + icon + "\"}";
	}

	private static List<Integer> size(Image image) {
		TextureRegion region = region(image);
		return List.of(region.getRegionWidth(), region.getRegionHeight());
	}

	/** The addresses the program hands to Gdx.net.openURI while the action runs (opening none). */
	private static List<String> openedUris(Runnable action) {
		List<String> calls = new CopyOnWriteArrayList<>();
		Net real = call(() -> Gdx.net);
		run(() -> Gdx.net = recorder(Net.class, calls));
		try {
			action.run();
		} finally {
			run(() -> Gdx.net = real);
		}
		List<String> opened = new CopyOnWriteArrayList<>();
		// A recorded call reads "openURI [address]". substring(9, length - 1) drops the
		// nine-character prefix "openURI [" and the closing bracket.
		for (String made : calls) if (made.startsWith("openURI [")) opened.add(made.substring(9, made.length() - 1));
		return opened;
	}

	private static void withBridge(DesktopMediaPlayer bridge, Runnable action) {
		// The real bridge is kept here and put back in the finally block, even when the action
		// fails.
		MediaPlayer real = call(() -> AppGame.ads);
		run(() -> AppGame.ads = bridge);
		try {
			action.run();
		} finally {
			run(() -> AppGame.ads = real);
		}
	}

	/** Types the answer into the desktop's text prompt and presses its OK button. */
	private static void answerTextPrompt(String answer) throws Exception {
		// Polls every 50 ms for up to 20 seconds for a showing JDialog. If several are showing,
		// the last one found is used.
		long deadline = System.currentTimeMillis() + 20_000;
		JDialog prompt = null;
		while (prompt == null) {
			for (Window window : Window.getWindows()) if (window instanceof JDialog && window.isShowing()) prompt = (JDialog) window;
			if (System.currentTimeMillis() > deadline) fail("no text prompt");
			Thread.sleep(50);
		}
		JDialog shown = prompt;
		// On the AWT event thread, fills the prompt's first text field and clicks the button whose
		// text matches the look and feel's OK label.
		EventQueue.invokeAndWait(() -> {
			components(shown, JTextField.class).get(0).setText(answer);
			for (JButton button : components(shown, JButton.class)) if (button.getText().equals(UIManager.getString("OptionPane.okButtonText"))) button.doClick();
		});
	}

	/**
	 * Depth-first search of Swing components, matching how find walks scene2d groups.
	 */
	private static <T> List<T> components(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (java.awt.Component child : container.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(components((Container) child, type));
		}
		return found;
	}

	/** Taps the named menu button and returns the popup it opened, once its open animation is over. */
	private static Popup open(String button) {
		tap(image(button));
		// One second covers the popup's open animation before the top popup is read.
		advance(1);
		return top();
	}

	/** The visible, touchable popup on top of the ui layer. */
	private static Popup top() {
		return call(() -> {
			Popup top = null;
			// Later children lie above earlier ones, so the last visible, touchable child is taken
			// as the top. The result is null when there is none.
			for (Actor popup : GameStage.getLayer(GameStage.Layer.ui).getChildren()) if (popup.isVisible() && popup.isTouchable()) top = (Popup) popup;
			return top;
		});
	}

	private static Image imageIn(Group group, String name) {
		return call(() -> {
			// Returns the first visible image that shows the name, or fails the test.
			for (Image image : find(group, Image.class)) if (image.isVisible() && shows(image, name)) return image;
			throw new AssertionError("no " + name);
		});
	}

	/** The actors of the type under the group, depth first (on the game thread). */
	public static <T> List<T> find(Group group, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Actor child : group.getChildren()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Group) found.addAll(find((Group) child, type));
		}
		return found;
	}

	public static TextureRegion region(Image image) {
		try {
			// Image keeps its drawable in a private field, read here by reflection. The cast
			// expects a TextureRegionDrawable.
			Field field = Image.class.getDeclaredField("drawable");
			field.setAccessible(true);
			return ((TextureRegionDrawable) field.get(image)).getRegion();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Whether the image shows the named picture. */
	public static boolean shows(Image image, String name) {
		TextureRegion region = region(image), picture = Assets.getSprite(name);
		// Matches on texture, x, y and width. Height is not compared.
		return region.getTexture() == picture.getTexture() && region.getRegionX() == picture.getRegionX() && region.getRegionY() == picture.getRegionY()
				&& region.getRegionWidth() == picture.getRegionWidth();
	}

	/** The calls the program makes on the named sound or music while the action runs. */
	public static <T> List<String> callsOn(String asset, Class<T> type, Runnable action) throws ReflectiveOperationException {
		List<String> calls = new CopyOnWriteArrayList<>();
		String path = call(() -> Assets.getPath(asset));
		T real = call(() -> Assets.manager.get(path, type));
		// addAsset is private in AssetManager. It is called by reflection to put the recorder
		// under the sound's path, and the finally block puts the real asset back.
		Method add = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
		add.setAccessible(true);
		call(() -> add.invoke(Assets.manager, path, type, recorder(type, calls)));
		try {
			action.run();
		} finally {
			call(() -> add.invoke(Assets.manager, path, type, real));
		}
		return calls;
	}

	/** An object of the interface that notes each call (name and arguments) and does nothing. */
	public static <T> T recorder(Class<T> type, List<String> calls) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			calls.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
			Class<?> result = method.getReturnType();
			// Returns false, 0L or 0f for those return types, and null for every other type. A
			// recorded Sound.play therefore returns 0L.
			return result == boolean.class ? (Object) false : result == long.class ? (Object) 0L : result == float.class ? (Object) 0f : null;
		}));
	}

}
