/*
 * Checks the video shop opened from the menu's btShop image. Tapping its iconDaily_7 item with the
 * normal player pays GameConfig.shopBonus. When the player reports no video, or reports the video
 * as not watched, the shop shows a text label and money stays the same. Setup, teardown, money
 * checks and player swaps all come from SpinWheelScreenTest.
 */
package app.game.panel;

import static app.game.panel.SpinWheelScreenTest.awaitMoney;
import static app.game.panel.SpinWheelScreenTest.money;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.Translator;
import app.game.GameConfig;
import app.media.DesktopMediaPlayer;
import harness.TestGame;

/** The video shop from the menu's shop button. */
class VideoRewardScreenTest {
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
	void watchingTheVideoPaysTheShopBonus() {
		long before = money();
		VideoRewardScreen shop = openShop();
		// With the desktop player the video counts as watched, so this tap alone pays the bonus.
		TestGame.tap(TestGame.image("iconDaily_7"));
		awaitMoney(before + GameConfig.shopBonus);
		close(shop);
	}

	@Test
	void noVideoOrAnUnwatchedOneSaysSoAndPaysNothing() {
		long before = money();
		VideoRewardScreen shop = openShop();
		// isPlaying false means there is no video, and the shop must show the no-video text.
		SpinWheelScreenTest.withBridge(new DesktopMediaPlayer() {
			@Override public boolean isPlaying() { return false; }
		}, () -> TestGame.tap(TestGame.image("iconDaily_7")));
		assertTrue(shows(shop, Translator.translate("Không có video")), "no video text");

		SpinWheelScreenTest.withBridge(new DesktopMediaPlayer() {
			// The listener is called back at once with false, which the shop treats as a failed
			// viewing and answers with the failure text.
			@Override public void setOnMuteListener(MuteListener listener) { listener.onMuteChanged(false); }
		}, () -> TestGame.tap(TestGame.image("iconDaily_7")));
		assertTrue(shows(shop, Translator.translate("Xem video không thành công")), "video failed text");
		// Neither tap may pay anything.
		assertEquals(before, money());
		close(shop);
	}

	private static VideoRewardScreen openShop() {
		TestGame.tap(TestGame.image("btShop"));
		TestGame.advance(1);
		// The cast makes the test fail at once if the top popup is not the shop.
		return (VideoRewardScreen) TestGame.call(SpinWheelScreenTest::top);
	}

	private static boolean shows(VideoRewardScreen shop, String text) {
		// True when any Label directly in the shop's content shows exactly the given text.
		return TestGame.call(() -> shop.content.getChildren().select(child -> child instanceof Label && ((Label) child).getText().toString().equals(text)).iterator().hasNext());
	}

	private static void close(VideoRewardScreen shop) {
		// The shop must be on top again, after any reward popup closes, before its close button is
		// tapped.
		TestGame.waitFor("the reward to close", 5, () -> SpinWheelScreenTest.top() == shop);
		TestGame.tap(shop.closeButton);
		SpinWheelScreenTest.awaitOnlyTheMenu();
	}
}
