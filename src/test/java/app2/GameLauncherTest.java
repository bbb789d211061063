package app2;

import static app.game.board.GameTableTest.arrange;
import static app.game.board.GameTableTest.leave;
import static app.game.board.GameTableTest.settle;
import static app.game.board.GameTableTest.startGame;
import static app.game.board.GameTableTest.tapIn;
import static app.game.board.GameTableTest.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.Popup;
import app.Prefs;
import app.ads.AppGame;
import app.game.board.GameTableTest;
import app.game2.GameSetup;
import app.game2.RateDialog;
import app.game2.WatchAdWinDialog;
import app.game2.WinBonusDialog;
import app.media.DesktopMediaPlayer;
import app.media.MediaPlayer;
import card.game.CardTable;
import card.profile.PlayerProfile;
import harness.TestGame;

/** After a game: the win bonus through the rewarded video, and the rate dialog. */
class GameLauncherTest {
	@BeforeAll
	static void start() {
		TestGame.start();
		GameTableTest.toMenu();
	}

	@BeforeEach
	void freshStore() {
		TestGame.freshPreferences();
	}

	/** A two-player game seat 0 (or else seat 1) wins at once with a hand of one suit. */
	static void instantWin(boolean seat0) {
		startGame(2);
		String suited = "2H 5H 7H 9H JH KH", plain = "AS KD 7C 9S TS JD";
		arrange(seat0 ? suited : plain, seat0 ? plain : suited);
		TestGame.waitFor("the instant win", 6, () -> CardTable.instance.state == CardTable.GameState.OVER);
	}

	/** Wins, then takes the bonus with the video in the dialog of that kind; the money grows by the bonus. */
	static void winAndWatch(Class<? extends Popup> dialog) {
		instantWin(true);
		// Money is read at the win, before the dialog pays.
		long money = PlayerProfile.getMoney();
		// The expected bonus is 12 times the current bet, multiplied by
		// WatchAdWinDialog.percentMoneyWin in the check below.
		int winnings = 12 * TestGame.call(GameSetup::currentBet);
		TestGame.advance(2.5f);
		// Up to 2.5 is allowed for the dialog to appear, and the message names whatever popup is
		// on top instead.
		assertTrue(dialog.isInstance(top()), top().toString());
		tapIn(dialog, "btGreen_Video");
		TestGame.advance(0.2f);
		assertEquals(money + winnings * WatchAdWinDialog.percentMoneyWin, PlayerProfile.getMoney());
		settle();
		leave();
	}

	@Test
	void aWinOffersTheVideoForFiveTimesTheWinningsAndPaysItWhenWatched() {
		winAndWatch(WatchAdWinDialog.class);
	}

	@Test
	void withBigWinConfiguredTheBonusDialogPlaysTheVideoAndPaysTheBonus() {
		MediaPlayer ads = AppGame.ads;
		TestGame.run(() -> AppGame.ads = new DesktopMediaPlayer() {
			@Override
			public int indexOfTrack(String key, int value) { return key.equals("showBigWin") ? 1 : value; }
		});
		try {
			winAndWatch(WinBonusDialog.class);
		} finally {
			TestGame.run(() -> AppGame.ads = ads);
		}
	}

	@Test
	void theRateDialogOpensOnceTheConfiguredNumberOfGamesIsPlayed() {
		boolean asked;
		do {
			TestGame.freshPreferences();
			// The log length marks where this game starts, so only a rate dialog shown during it
			// is counted.
			int log = TestGame.log().length();
			instantWin(false);
			settle();
			asked = TestGame.log().indexOf("popup_show_RateDialog", log) > 0;
			// In each game the dialog must appear exactly when playCount has reached
			// rateThreshold; the loop runs until it does.
			assertEquals(TestGame.call(() -> RateDialog.playCount >= RateDialog.rateThreshold), asked);
			leave();
		} while (!asked);
		// isRate reads true by default, so false here shows the dismissed dialog was saved.
		assertFalse(TestGame.call(() -> Prefs.getBoolean("isRate", true)), "dismissed, it asks no more");
	}
}
