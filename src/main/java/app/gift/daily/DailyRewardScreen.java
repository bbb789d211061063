/*
 * Shows a seven-day login reward grid and lets the player claim the current day's coins,
 * optionally doubled by a rewarded video. The count of claimed days lives in Prefs under
 * dayRewardCountKey, with -1 meaning none. layoutDays rebuilds every DayItem from that count and
 * DateUtil's day-change check, and claim bumps the count and calls layoutDays again. Each DayItem
 * is a Group holding a frame, an icon, a day label, an amount label and a hidden done mark.
 */
package app.gift.daily;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import app.ads.AppGame;

import app.game.GameConfig;
import app.game.DateUtil;

import app.ActorEffects;
import app.ActorFactory;
import app.AnimatedActor;
import app.FontManager;
import app.NumberFormatter;
import app.Prefs;
import app.SoundManager;
import app.Translator;

import app.game2.ConfirmDialog;
import app.game2.RewardPopup;
import app.game.panel.MainMenuScreen;

/**
 * Tab daily: 7 ngày hiện cả 7; ngày hôm nay có hiệu ứng nảy + nhận thưởng (ads x2).
 */
public class DailyRewardScreen {

	/**
	 * Stores the index of the last claimed day, from -1 (none) to 6; it wraps back to -1 on the
	 * first new day after day 7 is claimed.
	 */
	public static String dayRewardCountKey = "COUNT_DAY_REWARD";

	public Table content;
	public DayItem[] dayItems = new DayItem[7];

	public DailyRewardScreen(Actor menu, Group parent) {
		// The grid is centered on the menu actor, 10 units below its center.
		content = ActorFactory.createEmptyBoxSimple(menu.getX(Align.center), menu.getY(Align.center) - 10, Align.center, parent);
		layoutDays();
		// Chỉ play sound khi sang ngày mới (có quà mới)
		if (DateUtil.hasDayChanged()) {
			SoundManager.playDailyGift();
		}
	}

	public final void layoutDays() {
		// Clears and rebuilds all seven items, so the method can run again after a claim without
		// leaving old items behind.
		content.clearChildren();
		for (int i = 0; i < 7; i++) {
			DayItem item = new DayItem(i);
			content.add(item).spaceRight(210).spaceBottom(225);
			// Ends a row after the fourth item (i = 3), giving a row of four days above a row of
			// three.
			if ((i + 1) % 4 == 0)
				content.row();
			item.setScale(0);
			// Staggered pop-in: item i waits i × 0.1 s, then grows from 0 to full size in 0.2 s,
			// so day 7 starts at 0.6 s.
			item.addAction(Actions.delay(i * 0.1F, Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.bounceOut)));
			dayItems[i] = item;
		}

		boolean gifted = DateUtil.hasDayChanged();
		int completeDay = Prefs.getInt(dayRewardCountKey, -1);
		// Once all seven days are claimed (count 6) and a new day arrives, the week restarts from
		// day 1.
		if (completeDay >= 6 && gifted) {
			completeDay = -1;
			Prefs.putInt(dayRewardCountKey, completeDay);
		}

		for (int i = 0; i < content.getChildren().size; i++) {
			// Example: with a count of 2, indexes 0–2 get the done mark and indexes 3–6 are dimmed
			// to 70% alpha.
			if (i <= completeDay) {
				DayItem.getDoneIcon(dayItems[i]).setVisible(true);
			} else {
				dayItems[i].setAlpha(0.7F);
			}
		}
		// Without a new day only the done marks and dimming are shown, and no item is given a tap
		// action.
		if (gifted == false)
			return;
		// The first unclaimed day; because a count of 6 was reset above, this index stays within
		// 0–6.
		int todayIndex = completeDay + 1;
		DayItem today = dayItems[todayIndex];
		today.getColor().a = 1;
		DayItem.getDoneIcon(today).setVisible(false);
		// setAlpha(1) also enables touch on the item, which the button effect below needs.
		today.setAlpha(1);
		// After 1 s this loops forever: five quick 20-unit hops of 0.2 s each, then a 2 s pause.
		today.addAction(Actions.delay(1.0F, Actions.forever(Actions.sequence(Actions.repeat(5,
				Actions.sequence(Actions.moveBy(0.0F, 20.0F, 0.1F), Actions.moveBy(0.0F, -20.0F, 0.1F))), Actions.delay(2.0F)))));

		new AnimatedActor("ui_xunbao1", -40, 0, 2, true, true, today).toBack();
		// Read once here for the tap callback, so the amount is fixed when the grid is built.
		final int reward = GameConfig.dailyLoginBonuses[todayIndex];
		ActorEffects.addButtonEffect(today, () -> askClaimDay(reward));
	}

	/**
	 * Daily: hỏi ads để x2 tiền.
	 */
	private void askClaimDay(int normalAmount) {
		// With no rewarded video ready, the base amount is granted at once without asking.
		if (!AppGame.ads.isRewardedVideoReady()) {
			claim(normalAmount);
			return;
		}
		// The first callback grants the base amount, the second twice that amount.
		ConfirmDialog.show("TIỀN THƯỞNG", "Xem video để x2 tiền!", () -> claimDay(normalAmount),
				() -> claimDoubledDay(normalAmount));
	}

	private void claimDay(int amount) {
		claim(amount);
	}

	private void claimDoubledDay(int amount) {
		claim(amount * 2);
	}

	public final void claim(int amount) {
		// Saves the login day and increments the count before layoutDays, so the rebuilt grid
		// marks the claimed day as done.
		DateUtil.saveLoginDay();
		Prefs.putInt(dayRewardCountKey, Prefs.getInt(dayRewardCountKey, -1) + 1);
		RewardPopup.show(amount, true);
		layoutDays();
		// The menu badge stays on while the hourly gift can still be claimed.
		MainMenuScreen.setGiftBadge(HourGiftPanel.isInWindow());
	}

	public void toggleVisible() {
		content.setVisible(!content.isVisible());
	}

	// ── Inner item ────────────────────────────────────────────────────────────

	public static class DayItem extends Group {
		public Image doneIcon;

		public DayItem(int index) {
			Actor frame = ActorFactory.createNamedTextImage("boxGiftDay", this);
			int day = index + 1;
			ActorFactory.createNamedImageSized("iconDaily_" + day, frame.getX(Align.center), frame.getY(Align.center) + 20, Align.center, this);
			addLayer(FontManager.fontUi, 0.65F, Translator.translate("NGÀY") + " " + day, "boxDay_Daily", frame.getX(Align.center),
					frame.getY(Align.bottom) + 25, Align.bottom, 0, 0, this);
			addLayer(FontManager.fontMoneyDaily, 0.8F,
					NumberFormatter.formatAbbreviated(GameConfig.dailyLoginBonuses[index]), "boxMoney_Daily",
					frame.getX(Align.center), frame.getY(Align.bottom) + 5, Align.center, -4, 3, this);
			doneIcon = ActorFactory.createNamedImageSized("iconDoneDaily", frame.getX(Align.center), frame.getY(Align.center) - 7, Align.center, this);
			doneIcon.setVisible(false);
		}

		public static Image getDoneIcon(DayItem dayItem) {
			return dayItem.doneIcon;
		}

		public static void addLayer(BitmapFont font, float scale, String txt, String bg, float x, float y, int align,
				float offX, float offY, Group parent) {
			Actor bgIcon = ActorFactory.createNamedImageSized(bg, x, y, align, parent);
			ActorFactory.createLabelSimple(font, txt, Color.WHITE, scale, bgIcon.getX(Align.center) + offX, bgIcon.getY(Align.center) + offY, Align.center,
					parent);
		}

		/**
		 * Alpha is set on each child rather than on the group itself; touch is enabled only at
		 * full opacity and is never disabled here.
		 */
		public void setAlpha(float a) {
			for (Actor c : getChildren()) {
				c.getColor().a = a;
			}
			if (a == 1)
				setTouchable(Touchable.enabled);
		}
	}
}
