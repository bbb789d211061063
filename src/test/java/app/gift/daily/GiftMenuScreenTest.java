/*
 * Checks the gift screen opened from the menu's gift button. Its daily page is a seven-day streak
 * with one claim a day, and its hourly page has a claim window and a countdown to the next one.
 * Each test sets the local clock with clockAt and the saved streak, day key and hourly slot with
 * savedGifts. It then opens the screen, claims through or without the video and checks money,
 * saved keys, the done marks, the countdown text and the menu badge. Shared steps come from
 * SpinWheelScreenTest.
 */
package app.gift.daily;

import static app.game.panel.SpinWheelScreenTest.answerOffer;
import static app.game.panel.SpinWheelScreenTest.awaitMoney;
import static app.game.panel.SpinWheelScreenTest.clockAt;
import static app.game.panel.SpinWheelScreenTest.money;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.NumberFormatter;
import app.Prefs;
import app.game.DateUtil;
import app.game.GameConfig;
import app.game.panel.MainMenuScreen;
import app.game.panel.SpinWheelScreenTest;
import app.media.DesktopMediaPlayer;
import harness.TestGame;

/** The daily and hourly gifts from the menu's gift button. */
class GiftMenuScreenTest {
	@BeforeAll
	static void startAtTheMenu() {
		TestGame.start();
		TestGame.freshPreferences();
		SpinWheelScreenTest.toMenu();
	}

	@AfterEach
	void backToTheMenu() {
		SpinWheelScreenTest.toMenu();
	}

	@Test
	void todaysBoxPaysTwiceThroughTheVideoOnceAndIsMarked() {
		clockAt(12, 30);
		// No day claimed yet and a day key of 0, so today's box is day 1; slot 11 with the clock
		// at 12:30 leaves the hourly gift open.
		savedGifts(-1, 0, 11);
		long before = money();
		GiftMenuScreen gift = openGifts();
		TestGame.tap(gift.dailyPage.dayItems[0]);
		answerOffer("btGreen_Video");
		// Taking the video doubles day 1's bonus.
		awaitMoney(before + 2L * GameConfig.dailyLoginBonuses[0]);
		assertEquals(0, TestGame.call(() -> Prefs.getInt(DailyRewardScreen.dayRewardCountKey, -1)));
		assertTrue(TestGame.call(() -> gift.dailyPage.dayItems[0].doneIcon.isVisible()), "day 1 marked");
		// The hourly gift is still unclaimed, so the badge must stay on.
		assertTrue(badge(), "the badge stays while the hourly gift waits");

		awaitGiftOnTop(gift);
		// A second tap on today's box must open nothing and pay nothing.
		TestGame.tap(gift.dailyPage.dayItems[0]);
		assertEquals(gift, TestGame.call(SpinWheelScreenTest::top), "no second claim today");
		assertEquals(before + 2L * GameConfig.dailyLoginBonuses[0], money());
		close(gift);
	}

	@Test
	void theStreakGoesOnDayByDayAndRestartsAfterDaySeven() {
		// With no video each claim pays at once, with no offer to answer.
		SpinWheelScreenTest.withBridge(new DesktopMediaPlayer() {
			@Override public boolean isPlaying() { return false; }
		}, () -> {
			// Day 3 claimed yesterday makes today day 4 (index 3); day 7 (index 6) claimed
			// yesterday restarts the streak at index 0.
			claimWithoutVideo(2, 3);
			claimWithoutVideo(6, 0);
		});
	}

	private static void claimWithoutVideo(int lastClaimed, int today) {
		// todayKey() − 1 is yesterday's key, so the streak continues rather than being a same-day
		// claim.
		savedGifts(lastClaimed, DateUtil.todayKey() - 1, 19);
		long before = money();
		GiftMenuScreen gift = openGifts();
		for (int day = 0; day < 7; day++) {
			int index = day;
			// Exactly the days before today are marked done.
			assertEquals(day < today, TestGame.call(() -> gift.dailyPage.dayItems[index].doneIcon.isVisible()), "day " + (day + 1) + " marked");
		}
		TestGame.tap(gift.dailyPage.dayItems[today]);
		awaitMoney(before + GameConfig.dailyLoginBonuses[today]);
		assertEquals(today, TestGame.call(() -> Prefs.getInt(DailyRewardScreen.dayRewardCountKey, -1)));
		close(gift);
	}

	@Test
	void theHourlyGiftInItsWindowPaysTwiceOnceAndTheBadgeFollows() {
		clockAt(12, 30);
		// Today's daily box is already taken, so only the hourly gift keeps the badge up.
		savedGifts(0, DateUtil.todayKey(), 11);
		TestGame.run(() -> MainMenuScreen.setGiftBadge(true)); // as the menu shows it in the window
		long before = money();
		GiftMenuScreen gift = openGifts();
		TestGame.tap(gift.hourButton);
		assertTrue(TestGame.call(() -> gift.hourPage.panel.isVisible() && !gift.dailyPage.content.isVisible()), "the tab shows the hourly page");
		assertTrue(TestGame.call(() -> gift.hourPage.claimButton.isVisible()
				&& gift.hourPage.hourLabel.getText().toString().contains(NumberFormatter.formatPositiveCommas(GameConfig.giftHourBonus))));
		TestGame.tap(gift.hourPage.claimButton);
		answerOffer("btGreen_Video");
		// The video doubles the hourly bonus, and with both gifts taken the badge goes off.
		awaitMoney(before + 2L * GameConfig.giftHourBonus);
		assertFalse(badge(), "both gifts taken today");
		// After the claim the saved slot moves on to 19.
		assertEquals(19, TestGame.call(HourGiftPanel::loadSlot));
		assertFalse(TestGame.call(() -> gift.hourPage.claimButton.isVisible()), "claimed once");
		// From 12:30 and some seconds to 19:00 is just under 6:30, which the pattern accepts as
		// 06:2x:xx.
		assertTrue(countdown(gift).matches("06:2\\d:\\d\\d"), countdown(gift));
		close(gift);
		// Moving the saved claim time a full day back must reopen the window at 12:30, even with
		// slot 19 saved.
		TestGame.run(() -> Prefs.putLong(HourGiftPanel.claimTimeKey, DateUtil.nowMillis() - 86_400_000L));
		assertTrue(TestGame.call(HourGiftPanel::isInWindow), "the next morning, though the slot saved at the claim is the evening's");
	}

	@Test
	void outsideTheWindowTheCountdownRunsToTheNextOne() {
		clockAt(22, 30);
		savedGifts(0, DateUtil.todayKey(), 19);
		GiftMenuScreen gift = openGifts();
		TestGame.tap(gift.hourButton);
		// From 22:30 to 11:00 the next day is 1:30 + 11:00 = 12:30, less the seconds already gone,
		// so 12:2x:xx.
		assertTrue(countdown(gift).matches("12:2\\d:\\d\\d"), "to 11h tomorrow: " + countdown(gift));
		assertTrue(TestGame.call(() -> gift.hourPage.countdownLabel.getPrefWidth() > gift.hourPage.countdownLabel.getPrefHeight()), "the countdown reads on one line");
		assertTrue(TestGame.call(() -> gift.hourPage.hourLabel.getText().toString().contains("11h-13h")));
		assertFalse(TestGame.call(() -> gift.hourPage.claimButton.isVisible()));

		clockAt(11, 0);
		// One short advance lets the page see the new time and switch to the claim button.
		TestGame.advance(0.1f);
		assertTrue(TestGame.call(() -> gift.hourPage.claimButton.isVisible() && !gift.hourPage.countdownLabel.isVisible()), "the window opens");
		close(gift);

		clockAt(13, 30);
		// 13:30 is still inside the window, and 14:00 is past it.
		assertTrue(TestGame.call(HourGiftPanel::isInWindow), "the window's last hour");
		clockAt(14, 0);
		assertFalse(TestGame.call(HourGiftPanel::isInWindow));
	}

	/** Saved gift state: the last claimed day of the streak, the day key it was claimed on, the next hourly slot. */
	private static void savedGifts(int lastClaimed, int lastDay, int hourSlot) {
		TestGame.run(() -> {
			Prefs.putInt(DailyRewardScreen.dayRewardCountKey, lastClaimed);
			Prefs.putInt(DateUtil.lastLoginKey, lastDay);
			// The hourly slot key is written by its literal name.
			Prefs.putInt("Hour_CountDown", hourSlot);
		});
	}

	private static GiftMenuScreen openGifts() {
		TestGame.tap(TestGame.call(() -> MainMenuScreen.instance.giftButton.button));
		// Waits 1.2 for the gift screen to open before its instance is read.
		TestGame.advance(1.2f);
		return TestGame.call(() -> GiftMenuScreen.instance);
	}

	private static boolean badge() {
		return TestGame.call(() -> MainMenuScreen.instance.giftButton.circle.isVisible());
	}

	private static String countdown(GiftMenuScreen gift) {
		// Returns the word hidden when the countdown is not shown, so a failed pattern check
		// prints something readable.
		return TestGame.call(() -> gift.hourPage.countdownLabel.isVisible() ? gift.hourPage.countdownLabel.getText().toString() : "hidden");
	}

	private static void awaitGiftOnTop(GiftMenuScreen gift) {
		TestGame.waitFor("the reward to close", 5, () -> SpinWheelScreenTest.top() == gift);
	}

	private static void close(GiftMenuScreen gift) {
		awaitGiftOnTop(gift);
		TestGame.tap(gift.closeButton);
		SpinWheelScreenTest.awaitOnlyTheMenu();
	}
}
