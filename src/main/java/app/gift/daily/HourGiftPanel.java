package app.gift.daily;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.ads.AppGame;

import app.game.GameConfig;
import app.game.DateUtil;

import app.ActorEffects;
import app.ActorFactory;
import app.Colors;
import app.NumberFormatter;
import app.Prefs;
import app.Translator;

import app.game2.ConfirmDialog;
import app.game2.RewardPopup;
import app.game.panel.MainMenuScreen;

/**
 * Tab hourly: 2 khung giờ, mỗi cửa sổ 2 giờ. Ngoài khung giờ
 * hiện countdown đến lần mở kế. Trong khung: nút nhận + reveal ads x2.
 */
public class HourGiftPanel {

	/**
	 * The window is inclusive at both ends. With a slot of 8, isInWindow holds for hours 8, 9 and
	 * 10.
	 */
	public static int hourWindow = 2;
	/** When an hourly gift was last claimed. */
	public static String claimTimeKey = "Hour_LastClaim";
	public static int rewardAmount = GameConfig.giftHourBonus;
	/** Các giờ bắt đầu khung. */
	public static int[] hourSlots = new int[] { GameConfig.hourGiftHours[0], GameConfig.hourGiftHours[1] };

	public Group panel;
	public Label hourLabel;
	public Label countdownLabel;
	public Group claimButton;

	public HourGiftPanel(Actor menu, Group parent) {
		parent.addActor(panel = new Group());
		claimButton = ActorFactory.createButtonWithLabel(Translator.translate("OK"), Color.WHITE, 1.3F, "btGreen",
				menu.getX(Align.center), menu.getY(Align.bottom) + 40, 4, 326, 115, panel);
		claimButton.setVisible(false);
		ActorEffects.addButtonEffect(claimButton, () -> onClaimClicked());

		hourLabel = ActorFactory.createFontLabelWith(buildStatusText(false, getCurrentSlot()), Color.WHITE, 1.5F,
				menu.getX(Align.center), menu.getY(Align.center) + 50, Align.center, menu.getWidth() * 0.95F, 160, panel);
		countdownLabel = ActorFactory.createFontLabelSimple("", Color.WHITE, 1.3F, menu.getX(Align.center), hourLabel.getY(Align.bottom), Align.top, panel);

		if (isInWindow()) {
			claimButton.setVisible(claimButton.isVisible() == false);
			hourLabel.setText(buildStatusText(true, -1));
			countdownLabel.setVisible(false);
		} else {
			// Chỉnh lại khung giờ đã lưu theo giờ hiện tại
			int slot = loadSlot();
			if (slot <= 12 && slot != hourSlots[0]) {
				saveSlot(hourSlots[0]);
			}
			if (slot >= 13 && slot != hourSlots[1]) {
				saveSlot(hourSlots[1]);
			}
			// An hour exactly equal to a slot is not covered by these checks. That hour is inside
			// the window, so this branch does not run for it.
			if (DateUtil.getHour() < hourSlots[0])
				saveSlot(hourSlots[0]);
			if (DateUtil.getHour() > hourSlots[0] && DateUtil.getHour() < hourSlots[1])
				saveSlot(hourSlots[1]);
			if (DateUtil.getHour() > hourSlots[1])
				saveSlot(hourSlots[0]);
			hourLabel.setText(buildStatusText(false, getCurrentSlot()));

			startCountdown();
		}
	}

	/**
	 * If no slot is stored (-1), or no gift was claimed today, one is picked from the current hour
	 * and saved, so a slot stored on an earlier day does not hide today's windows.
	 */
	public static int getCurrentSlot() {
		int next = loadSlot();
		if (next == -1 || next != pickSlot() && DateUtil.isNewDay(claimTimeKey))
			saveSlot(next = pickSlot());
		return next;
	}

	public static int loadSlot() {
		return Prefs.getInt("Hour_CountDown", -1);
	}

	/**
	 * The slot whose window is open now or opens next. Hours after the second slot's window wrap
	 * around to the first slot, which falls on the next day.
	 */
	public static int pickSlot() {
		int h = DateUtil.getHour();
		if (h <= hourSlots[0] + hourWindow)
			return hourSlots[0];
		if (h > hourSlots[1] + hourWindow)
			return hourSlots[0];
		return hourSlots[1];
	}

	public static boolean isInWindow() {
		int h = DateUtil.getHour();
		return h >= getCurrentSlot() && h <= getCurrentSlot() + hourWindow;
	}

	private void claimNormal() {
		claimReward(false);
	}

	private void claimDouble() {
		claimReward(true);
	}

	/** Hourly: menu ConfirmDialog (ads x2 / từ chối nhận thường). */
	private void onClaimClicked() {
		if (!AppGame.ads.isRewardedVideoReady()) {
			claimReward(false);
			return;
		}
		ConfirmDialog.show("TIỀN THƯỞNG", "Xem video để x2 tiền!", () -> claimNormal(), () -> claimDouble());
	}

	public final void claimReward(boolean doubleReward) {
		int amount = rewardAmount * (doubleReward ? 2 : 1);
		RewardPopup.show(amount, true);
		countdownLabel.clearActions();
		countdownLabel.setVisible(true);
		claimButton.setVisible(false);
		// The stored slot rotates from the first slot to the second, and from the second back to
		// the first. A slot below hourSlots[0] is left as it is.
		DateUtil.saveTime(claimTimeKey);
		advanceSlot();
		// The menu badge follows the same rule as when the menu is built.
		MainMenuScreen.setGiftBadge(DateUtil.hasDayChanged() || isInWindow());
		hourLabel.setText(buildStatusText(false, getCurrentSlot()));
		startCountdown();
	}

	public static void advanceSlot() {
		int slot = loadSlot();
		if (slot >= hourSlots[1])
			saveSlot(hourSlots[0]);
		else if (slot >= hourSlots[0])
			saveSlot(hourSlots[1]);
	}

	public static void saveSlot(int slot) {
		Prefs.putInt("Hour_CountDown", slot);
	}

	public static String buildStatusText(boolean canClaim, int slot) {
		StringBuilder sb = new StringBuilder();
		if (canClaim == false) {
			sb.append(Translator.translate("Nhận quà hằng ngày vào khung giờ"));
			sb.append(" ").append(Colors.formatYellow(slot + "h-" + (slot + hourWindow) + "h")).append("\n");
			sb.append(Translator.translate("Thời gian còn lại"));
		} else {
			sb.append(Translator.translate("BẠN ĐƯỢC NHẬN"));
			sb.append(" ").append(Colors.formatYellow("$" + NumberFormatter.formatPositiveCommas(rewardAmount)))
					.append(" ");
			sb.append(Translator.translate("MIỄN PHÍ"));
		}
		return sb.toString();
	}

	public final void startCountdown() {
		countdownLabel.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				// Returning true ends the action once the window opens. The button is shown and
				// the countdown hidden.
				if (isInWindow()) {
					claimButton.setVisible(claimButton.isVisible() == false);
					hourLabel.setText(buildStatusText(true, -1));
					countdownLabel.setVisible(false);
					return true;
				}
				// The countdown runs to the end of the hour before the next slot. With the next
				// slot at 14 and the time 11:20:05, the label shows 2:39:54.
				int nextSlot = computeNextSlot() - 1;
				int h = nextSlot - DateUtil.getHour();
				int m = 59 - DateUtil.getMinute();
				int s = 59 - DateUtil.getSecond();
				countdownLabel.setText(DateUtil.formatTime(h, m, s));
				return false;
			}
		});
	}

	public final int computeNextSlot() {
		int h = DateUtil.getHour();
		if (isInWindow() == false && h < hourSlots[0])
			return hourSlots[0];
		if (isInWindow() == false && h < hourSlots[1])
			return hourSlots[1];
		// Adding 24 makes the hour difference positive across midnight. With slots 8 and 20 and
		// the hour 22, the next slot is 32 and the countdown shows 9 hours plus minutes.
		if (isInWindow() == false && h >= hourSlots[1])
			return hourSlots[0] + 24;
		// Only reached inside the window, and the countdown action stops before it calls this
		// method.
		return -1;
	}

	public void toggleVisible() {
		panel.setVisible(panel.isVisible() == false);
	}
}
