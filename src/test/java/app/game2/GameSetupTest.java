/*
 * Walks the new game setup opened from the menu's btStart. It covers the player count buttons and
 * choosing a bet against the money held, where a level the money does not cover raises a warning
 * and the NotEnoughMoneyDialog, and then dealing a game. A second test checks that a saved bet
 * level the money no longer covers falls back when the setup loads. The store is reset before each
 * test, and table helpers come from GameTableTest.
 */
package app.game2;

import static app.game.board.GameTableTest.abandon;
import static app.game.board.GameTableTest.tapIn;
import static app.game.board.GameTableTest.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.Assets;
import app.NumberFormatter;
import app.Prefs;
import app.game.board.GameTable;
import app.game.board.GameTableTest;
import card.game.CardTable;
import card.profile.PlayerProfile;
import harness.TestGame;

/** The new game setup from the menu's Start. */
class GameSetupTest {
	@BeforeAll
	static void start() {
		TestGame.start();
		GameTableTest.toMenu();
	}

	@BeforeEach
	void freshStore() {
		TestGame.freshPreferences();
	}

	@Test
	void startOpensTheSetupWhereThePlayerCountAndABetTheMoneyCoversAreChosenAndPlayDeals() {
		TestGame.tap(TestGame.image("btStart"));
		TestGame.advance(0.5f);
		assertTrue(top() instanceof GameSetup);
		// Five plus then five minus taps push the count against both ends; the single plus after
		// them must leave 3 saved in num_Player.
		for (int i = 0; i < 5; i++) TestGame.tap(TestGame.image("btPlus"));
		for (int i = 0; i < 5; i++) TestGame.tap(TestGame.image("btSub"));
		TestGame.tap(TestGame.image("btPlus"));
		assertEquals(3, TestGame.call(() -> Prefs.getInt("num_Player", 0)));
		long money = PlayerProfile.getMoney();
		// Fresh money does not reach level 2, so the warning must quote
		// GameSetup.requiredMoney(2).
		TestGame.tap(TestGame.image("money2"));
		TestGame.advance(0.6f);
		assertTrue(TestGame.call(() -> GameSetup.instance.warningLabel.getText().toString()).contains(NumberFormatter.formatPositiveCommas(GameSetup.requiredMoney(2))), "the warning");
		// Declining the dialog must leave money untouched and the setup still open.
		tapIn(Money.NotEnoughMoneyDialog.class, "btOrange");
		TestGame.advance(0.6f);
		assertEquals(money, PlayerProfile.getMoney());
		assertTrue(top() instanceof GameSetup);
		// Level 1 is covered, so the warning clears and index 1 is saved.
		TestGame.tap(TestGame.image("money1"));
		assertEquals("", TestGame.call(() -> GameSetup.instance.warningLabel.getText().toString()));
		assertEquals(1, TestGame.call(() -> Prefs.getInt("index_bet", 0)));
		// The play button's image name goes through Assets.resolvePath before lookup.
		TestGame.tap(TestGame.image(TestGame.call(() -> Assets.resolvePath("btVanMoi"))));
		// Three players with six cards each take 18 cards, leaving 52 − 18 = 34 in the deck.
		TestGame.waitFor("the deal", 3, () -> CardTable.instance.activePlayers.size == 3 && CardTable.instance.deck.size == 52 - 18);
		assertTrue(top() instanceof GameScreen);
		// The bet label shows betLevels[1] abbreviated after the colon.
		assertTrue(TestGame.call(() -> GameScreen.betLabel.getText().toString()).endsWith(": " + NumberFormatter.formatAbbreviated(GameSetup.betLevels[1])));
		assertEquals(GameSetup.betLevels[1], TestGame.call(GameSetup::currentBet));
		assertTrue(TestGame.call(() -> GameTable.instance.seatStates.size == 3));
		abandon();
	}

	@Test
	void aSavedBetTheMoneyNoLongerCoversFallsBackToTheHighestLevelTheMoneyReaches() {
		TestGame.run(() -> {
			// Exactly requiredMoney(2) keeps level 2, and one less falls back to 1; betIndex
			// starts at 5 each time so the fallback comes from loadBetIndex alone.
			for (int money : new int[] {GameSetup.requiredMoney(2), GameSetup.requiredMoney(2) - 1}) {
				PlayerProfile.saveMoney(money);
				GameSetup.betIndex = 5;
				GameSetup.loadBetIndex();
				assertEquals(money == GameSetup.requiredMoney(2) ? 2 : 1, GameSetup.betIndex, "with " + money);
			}
		});
		// The money left from the loop is requiredMoney(2) − 1, so opening with betIndex 5 must
		// check level 1, whose button holds money1.
		TestGame.run(() -> GameSetup.betIndex = 5);
		TestGame.run(GameSetup::open);
		TestGame.advance(0.5f);
		Image checked = TestGame.call(() -> GameSetup.instance.selectedBetButton);
		assertEquals(List.of(checked), TestGame.images("overlay_betMoney"), "only the level fallen back to is checked");
		assertTrue(TestGame.image("money1").isDescendantOf(checked.getParent()));
		// Hidden directly so the next test starts from the menu.
		TestGame.run(GameSetup.instance::hide);
		TestGame.advance(0.5f);
	}
}
