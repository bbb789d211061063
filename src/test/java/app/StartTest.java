/*
 * Runs the first start of the game on a fresh store and checks what it leaves. The order of popups
 * is read from the popup_show_ and popup_hide_ events in the log: the splash shows and goes, then
 * the main menu opens. The test then checks that assets and fonts are loaded, that the menu shows
 * the default money, the name You and avatar ava_0, that the first-run profile is open, and that
 * the table has six seats and 52 card views.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

import app.game.GameConfig;
import app.game.board.CardView;
import app.game.board.GameTable;
import app.game.panel.MainMenuScreen;
import app.game.panel.ProfileScreen;
import harness.TestGame;

/** The start: splash, asset loading, then the main menu, the first-run profile and the table. */
@Order(1)
class StartTest {
	@Test
	void startsFromAFreshStoreToTheMenuTheProfileAndTheTable() {
		TestGame.start();

		String log = TestGame.log();
		int splash = log.indexOf("popup_show_SplashScreen"), splashGone = log.indexOf("popup_hide_SplashScreen");
		assertTrue(splash >= 0 && splashGone > splash, "the splash shows, then goes");
		assertTrue(log.indexOf("popup_show_MainMenuScreen") > splashGone, "the menu opens after the splash");
		// AssetManager.update returns true only once its queue is finished, so together with a
		// loaded font this shows that loading completed.
		assertTrue(TestGame.call(() -> Assets.manager.update() && FontManager.fontWhite != null), "assets loaded");

		MainMenuScreen menu = TestGame.call(() -> MainMenuScreen.instance);
		assertNotNull(menu);
		assertEquals(NumberFormatter.formatPositiveCommas(GameConfig.moneyDefault), TestGame.call(() -> menu.moneyLabel.getText().toString()));
		assertEquals("You", TestGame.call(() -> menu.nameLabel.getText().toString()));
		// Of the images that show ava_0, exactly one must be the menu's avatar image.
		assertEquals(1, TestGame.images("ava_0").stream().filter(image -> image == menu.avatarImage).count(), "menu avatar");

		assertTrue(TestGame.call(() -> GameStage.getLayer(GameStage.Layer.ui).getChildren().select(p -> p instanceof ProfileScreen && p.isVisible()).iterator().hasNext()),
				"the first-run profile is open");

		GameTable table = TestGame.call(() -> GameTable.instance);
		assertEquals(6, table.seats.length);
		assertEquals(52, table.deckCards.length);
		for (CardView card : table.deckCards) assertNotNull(card);

		// The whole log is the failure message, so a failing run shows everything that was logged.
		assertFalse(log.contains("Exception") || log.contains("Error ") || log.contains("Texture null"), log);
	}
}
