/*
 * Starts every test broke: a fresh store, money saved as 0, which PlayerProfile raises to
 * GameConfig.moneyMin, and the setup open. Pressing Play then opens a money dialog. The tests
 * check that the plain donation, the video donation and, with no video, the free donation each add
 * the right amount.
 */
package app.game2;

import static app.game.board.GameTableTest.tapIn;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.Assets;
import app.ads.AppGame;
import app.game.GameConfig;
import app.game.board.GameTableTest;
import app.media.DesktopMediaPlayer;
import app.media.MediaPlayer;
import card.profile.PlayerProfile;
import harness.TestGame;

/** Out of money at Play, and short of money for a bet: the donation dialogs and their payments. */
class MoneyTest {
	@BeforeAll
	static void start() {
		TestGame.start();
		GameTableTest.toMenu();
	}

	@BeforeEach
	void broke() {
		TestGame.freshPreferences();
		TestGame.run(() -> PlayerProfile.saveMoney(0));
		// Saving 0 must leave exactly the minimum, the base the expected sums below build on.
		assertEquals(GameConfig.moneyMin, PlayerProfile.getMoney(), "money stops at the minimum");
		TestGame.tap(TestGame.image("btStart"));
		TestGame.advance(0.5f);
	}

	private static void play() {
		// The play button's image name is resolved through Assets before the tap.
		TestGame.tap(TestGame.image(TestGame.call(() -> Assets.resolvePath("btVanMoi"))));
		TestGame.advance(0.6f);
	}

	@Test
	void outOfMoneyThePlayerTakesTheDonationAndShortForABetWatchesForTheVideoDonation() {
		play();
		// Declining the video in the first dialog still pays Money.donateAmount.
		tapIn(Money.NotEnoughMoneyDialog.class, "btOrange");
		assertEquals(GameConfig.moneyMin + Money.donateAmount, PlayerProfile.getMoney());
		TestGame.advance(3);
		// Level money5 is beyond the donated money, so the not-enough dialog opens again, this
		// time taken with the video for donateVideoAmount.
		TestGame.tap(TestGame.image("money5"));
		TestGame.advance(0.6f);
		tapIn(Money.NotEnoughMoneyDialog.class, "btGreen_Video");
		TestGame.advance(0.1f);
		assertEquals(GameConfig.moneyMin + Money.donateAmount + Money.donateVideoAmount, PlayerProfile.getMoney());
		closeSetup();
	}

	@Test
	void outOfMoneyWithNoVideoTheFreeDonationIsOfferedAndPaid() {
		MediaPlayer ads = AppGame.ads;
		// With isPlaying false there is no video, so Play opens OutOfMoneyDialog instead, whose
		// btGreen pays the plain donation.
		TestGame.run(() -> AppGame.ads = new DesktopMediaPlayer() {
			@Override
			public boolean isPlaying() { return false; }
		});
		try {
			play();
			tapIn(Money.OutOfMoneyDialog.class, "btGreen");
		} finally {
			TestGame.run(() -> AppGame.ads = ads);
		}
		assertEquals(GameConfig.moneyMin + Money.donateAmount, PlayerProfile.getMoney());
		closeSetup();
	}

	private static void closeSetup() {
		// Waits for the dialogs to finish before tapping the setup's close button.
		TestGame.advance(3);
		TestGame.tap(GameSetup.closeButton);
		TestGame.advance(0.5f);
	}
}
