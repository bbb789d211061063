/*
 * Drives the lucky spin wheel through the running game with the TestGame harness. Each test
 * arranges saved state by writing Prefs keys and, where the day matters, by moving the default
 * time zone. It then taps the menu button, spins, answers the video offer and checks money, the
 * saved spin count and the menu badge. Every test closes the wheel itself, and the AfterEach
 * returns to a bare menu with the zone restored. The public static helpers below are also shared
 * by the other reward tests, which call toMenu in their own setup and teardown; game state is only
 * read or written through TestGame.call and TestGame.run.
 */
package app.game.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.utils.Array;

import app.GameStage;
import app.NumberFormatter;
import app.Popup;
import app.Prefs;
import app.Translator;
import app.ads.AppGame;
import app.game.DateUtil;
import app.game.GameConfig;
import app.game2.ConfirmDialog;
import app.media.DesktopMediaPlayer;
import app.media.MediaPlayer;
import card.profile.PlayerProfile;
import harness.TestGame;

/** The lucky spin from its menu button, and the steps the reward jobs share. */
public class SpinWheelScreenTest {
	/**
	 * Captured when the class initializes; clockAt is a member of this class, so this runs before
	 * any zone change and toMenu can always put the real zone back.
	 */
	private static final TimeZone zone = TimeZone.getDefault();
	/**
	 * Milliseconds in one hour, used to date the last spin back.
	 */
	private static final long HOUR = 3_600_000L;

	@BeforeAll
	static void startAtTheMenu() {
		TestGame.start();
		TestGame.freshPreferences();
		// The first run can leave popups over the menu, so each suite starts by clearing them.
		toMenu();
	}

	@AfterEach
	void backToTheMenu() {
		toMenu();
	}

	@Test
	void aSpinPaysItsSectorTwiceThroughTheVideoAndUsesTheSpin() {
		// A last spin 25 hours back is over a day old, so the wheel opens with the full
		// GameConfig.spinCost spins that the status line is checked against.
		TestGame.run(() -> Prefs.putLong(SpinWheelScreen.KEY_LAST_LOGIN_SPIN, DateUtil.nowMillis() - 25 * HOUR));
		long before = money();
		SpinWheelScreen wheel = openWheel();
		assertEquals(Translator.translate("Số lượt được quay") + ": " + GameConfig.spinCost, TestGame.call(() -> wheel.statusLabel.getText().toString()));

		TestGame.tap(wheel.spinButton);
		// The spin flag is set at once by the tap, before any frame is advanced.
		assertTrue(TestGame.call(() -> wheel.spinning));
		TestGame.waitFor("the prize offer", 8, () -> !wheel.spinning && top() instanceof ConfirmDialog);
		// KEY_RESULT holds the landed sector as an index into luckySpinBonuses; the -1 default
		// would throw here if the spin saved no result.
		int prize = GameConfig.luckySpinBonuses[TestGame.call(() -> Prefs.getInt(SpinWheelScreen.KEY_RESULT, -1))];
		assertEquals(0, TestGame.call(() -> Prefs.getInt(SpinWheelScreen.KEY_SPINS_LEFT, -1)), "the spin is used and saved");
		answerOffer("btGreen_Video");
		// Taking the video pays the sector's prize twice, so the expected money is before + 2 ×
		// prize.
		awaitMoney(before + 2L * prize);

		closeWheel(wheel, false);
	}

	@Test
	void withNoSpinLeftTheSpinIsRefusedAndTheVideoGrantsAnExtraSpin() {
		// No spin left and the last one an hour ago, which is too recent for a refill.
		spinsLeftAfterASpin(1);
		long before = money();
		SpinWheelScreen wheel = openWheel();
		assertEquals(Translator.translate("Bạn đã hết lượt quay"), TestGame.call(() -> wheel.statusLabel.getText().toString()));

		// A player whose isPlaying is false has no video to offer, so the spin button must do
		// nothing.
		withBridge(new DesktopMediaPlayer() {
			@Override public boolean isPlaying() { return false; }
		}, () -> TestGame.tap(wheel.spinButton));
		assertFalse(TestGame.call(() -> wheel.spinning), "no spin without a spin left");
		assertEquals(wheel, TestGame.call(SpinWheelScreenTest::top), "no video, no offer");

		// With the default desktop player back, the same tap opens the video offer, and accepting
		// it grants one spin that starts running.
		TestGame.tap(wheel.spinButton);
		answerOffer("btGreen_Video");
		assertTrue(TestGame.call(() -> wheel.spinning), "the video's spin runs");
		TestGame.waitFor("the prize offer", 8, () -> !wheel.spinning && top() instanceof ConfirmDialog);
		int prize = GameConfig.luckySpinBonuses[TestGame.call(() -> Prefs.getInt(SpinWheelScreen.KEY_RESULT, -1))];
		// btOrange takes the prize once, without the doubling video.
		answerOffer("btOrange");
		awaitMoney(before + prize);
		// The extra spin from the video is used up, leaving the static count at zero.
		assertEquals(0, TestGame.call(() -> SpinWheelScreen.spinsLeft));

		closeWheel(wheel, false);
	}

	@Test
	void spinsAreRefilledOnANewDayOnlyAndTheBadgeFollows() {
		// At 20:30 a spin 12.5 hours ago fell at 08:00 the same day, so no refill is due.
		clockAt(20, 30);
		spinsLeftAfterASpin(12.5f);
		SpinWheelScreen sameDay = openWheel();
		assertEquals(0, TestGame.call(() -> SpinWheelScreen.spinsLeft), "a spin this morning is not refilled tonight");
		closeWheel(sameDay, false);

		// At 00:30 a spin 1.5 hours ago fell at 23:00 the day before, so the refill is due and
		// must be saved as well.
		clockAt(0, 30);
		spinsLeftAfterASpin(1.5f);
		SpinWheelScreen nextDay = openWheel();
		assertEquals(GameConfig.spinCost, TestGame.call(() -> SpinWheelScreen.spinsLeft), "a spin last night is refilled after midnight");
		assertEquals(GameConfig.spinCost, TestGame.call(() -> Prefs.getInt(SpinWheelScreen.KEY_SPINS_LEFT, -1)));
		// With spins back, the menu badge must be shown after closing.
		closeWheel(nextDay, true);
	}

	/** Saved state as after the last spin was used the given hours ago. */
	private static void spinsLeftAfterASpin(float hoursAgo) {
		// The float hours become whole milliseconds, e.g. 12.5 × 3,600,000 = 45,000,000; both the
		// static count and the saved count are zeroed so the wheel reads the same state either
		// way.
		TestGame.run(() -> {
			SpinWheelScreen.spinsLeft = 0;
			Prefs.putInt(SpinWheelScreen.KEY_SPINS_LEFT, 0);
			Prefs.putLong(SpinWheelScreen.KEY_LAST_LOGIN_SPIN, DateUtil.nowMillis() - (long) (hoursAgo * HOUR));
		});
	}

	private static SpinWheelScreen openWheel() {
		// The button is read on the game thread, then tapped, and the wheel is read back only
		// after advance(1) has let it open.
		TestGame.tap(TestGame.call(() -> MainMenuScreen.instance.luckySpinButton.button));
		TestGame.advance(1);
		return TestGame.call(() -> SpinWheelScreen.instance);
	}

	private static void closeWheel(SpinWheelScreen wheel, boolean badge) {
		// A reward dialog may still be above the wheel, so the close button is tapped only once
		// the wheel is on top again.
		TestGame.waitFor("the reward to close", 5, () -> top() == wheel);
		TestGame.tap(wheel.closeButton);
		awaitOnlyTheMenu();
		assertEquals(badge, TestGame.call(() -> MainMenuScreen.instance.luckySpinButton.circle.isVisible()), "spin badge");
	}

	// Steps the reward jobs share.

	/** The visible popups over the main menu, the top one last. */
	public static Array<Popup> openPopups() {
		// Children are scanned in layer order, which keeps later-added popups last, so the last
		// entry is the topmost; the menu is itself a Popup and is left out, as are hidden ones.
		Array<Popup> open = new Array<>();
		for (Object child : GameStage.getLayer(GameStage.Layer.ui).getChildren())
			if (child instanceof Popup && !(child instanceof MainMenuScreen) && ((Popup) child).isVisible()) open.add((Popup) child);
		return open;
	}

	/** The top visible popup over the menu (on the game thread). */
	public static Popup top() {
		Array<Popup> open = openPopups();
		// Null when nothing is open over the menu.
		return open.size == 0 ? null : open.peek();
	}

	/** Puts the clock back and closes what a test or the first run left over the menu. */
	public static void toMenu() {
		TimeZone.setDefault(zone);
		// Hiding runs on the game thread, and the wait then allows up to 6 for hide animations to
		// finish.
		TestGame.run(() -> openPopups().forEach(Popup::hide));
		awaitOnlyTheMenu();
	}

	public static void awaitOnlyTheMenu() {
		TestGame.waitFor("only the menu", 6, () -> openPopups().size == 0);
	}

	/** Taps the given button of the video offer (ConfirmDialog) once it has opened. */
	public static void answerOffer(String button) {
		// Waits up to 2 for a ConfirmDialog to be on top and lets the game run for 1 more before
		// tapping the named image: btGreen_Video takes the video, and btOrange pays without it.
		TestGame.waitFor("the video offer", 2, () -> top() instanceof ConfirmDialog);
		TestGame.advance(1);
		TestGame.tap(TestGame.image(button));
	}

	/** The saved money (the menu label shows it from the next payout, after a class empties the store). */
	public static long money() {
		// Reads the stored value, not the menu label.
		return TestGame.call(PlayerProfile::getMoney);
	}

	public static void awaitMoney(long expected) {
		// Checks the menu label first, with the same comma formatting the label uses, and then the
		// saved value, so both the display and the store must agree on the amount.
		TestGame.waitFor("the menu money " + expected, 2, () -> MainMenuScreen.instance.moneyLabel.getText().toString().equals(NumberFormatter.formatPositiveCommas(expected)));
		assertEquals(expected, money(), "saved money");
	}

	public static void withBridge(MediaPlayer bridge, Runnable steps) {
		// The current player is kept and restored in finally, so a failing step still leaves the
		// next test with the usual desktop player.
		MediaPlayer desktop = TestGame.call(() -> AppGame.ads);
		TestGame.run(() -> AppGame.ads = bridge);
		try {
			steps.run();
		} finally {
			TestGame.run(() -> AppGame.ads = desktop);
		}
	}

	/** Turns the clock's zone so that the local time now reads hour:minute. */
	public static void clockAt(int hour, int minute) {
		// Gives the zone offset in minutes, folded into −720..719, between the wanted local time
		// and UTC now. For example, at 10:15 UTC (615 minutes into the day) with 20:30 wanted
		// (1230), 1230 − 615 + 720 = 1335 and 1335 − 720 = 615, i.e. UTC+10:15. Only whole minutes
		// are moved, so the seconds stay those of the real clock.
		long minutes = Math.floorMod(hour * 60 + minute - System.currentTimeMillis() / 60_000 + 720, 1440) - 720;
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) minutes * 60)));
	}
}
