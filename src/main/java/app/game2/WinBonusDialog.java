/*
 * Win dialog with a skip button and a video button whose label counts down; when the count reaches
 * zero, the video path starts by itself. Both buttons hide the dialog before running their action.
 * The video path stops the countdown, plays a rewarded video, and on the result pays either
 * percentMoneyWin times the amount or the plain amount, then hides the dialog.
 */
package app.game2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.Translator;
import app.UiFactory;
import app.UiUtils;
import app.ads.AppGame;
import app.ui.popup.PopupDialog;

public class WinBonusDialog extends PopupDialog {
	public static String btOrangeName = "btOrange";
	public static String btGreenVideoName = "btGreen_Video";

	public Label bonusLabel;

	public WinBonusDialog(final int amount) {
		super("TH\u1EAENG L\u1EDAN");
		// With the close button hidden, the dialog ends only through a button or the countdown.
		this.closeButton.setVisible(false);
		addMessage(Translator.translate("XEM QU\u1EA2NG C\u00C1O \u0110\u1EC2 NH\u1EACN") + " x" + WatchAdWinDialog.percentMoneyWin + " "
				+ Translator.translate("TI\u1EC0N TH\u1EAENG") + "?");
		addButton(Translator.translate("B\u1ECE QUA"), btOrangeName, -200.0f, new Runnable() {
			@Override
			public void run() {
				declineBonus(amount);
			}
		});
		final Runnable onWatchAd = new Runnable() {
			@Override
			public void run() {
				startCountdown(amount);
			}
		};
		Group btn = addButton(countdownText(5), btGreenVideoName, 200.0f, onWatchAd);
		// The countdown text is the badge group's second child.
		bonusLabel = UiUtils.getSecondChild(btn);
		bonusLabel.addAction(new Action() {
			// Starts one second above the 5 first shown, so the label reads 5 for the first
			// second: after 0.5 s the timer holds 5.5 and the cast gives 5.
			public float timer = 6.0f;

			@Override
			public boolean act(float delta) {
				// At zero this calls onWatchAd directly, not through runAndClose2, so the dialog
				// stays up until acceptBonus hides it; returning true ends the action.
				if (timer <= 0.0f) {
					getBonusLabel(WinBonusDialog.this).setText(formatBonusText(0));
					onWatchAd.run();
					return true;
				}
				timer -= delta;
				getBonusLabel(WinBonusDialog.this).setText(formatBonusText((int) timer));
				return false;
			}
		});
		// Moves the shrunken text 58 px right on the badge.
		bonusLabel.moveBy(58.0f, 0.0f);
		bonusLabel.setFontScale(0.55f);
		UiUtils.setLabelText(bonusLabel, countdownText(5));
	}

	public static String formatBonusText(int seconds) {
		return countdownText(seconds);
	}

	public static Label getBonusLabel(WinBonusDialog dialog) {
		return dialog.bonusLabel;
	}
	private void runAndClose2(Runnable action) {
		hide();
		UiUtils.runIfPresent(action);
	}

	/**
	 * Runs after runAndClose2 has hidden the dialog; clearing the actions stops the countdown from
	 * also starting the video.
	 */
	private void declineBonus(int amount) {
		RewardPopup.show(amount, false);
		bonusLabel.clearActions();
	}

	/**
	 * A successful video pays the multiplied amount, so 1000 becomes 5000 at the fallback rate; a
	 * failed one pays the base 1000.
	 */
	private void acceptBonus(int baseAmount, boolean withAd) {
		if (withAd) {
			RewardPopup.show(baseAmount * WatchAdWinDialog.percentMoneyWin, true);
		} else {
			RewardPopup.show(baseAmount, false);
		}
		hide();
	}

	private void startCountdown(final int amount) {
		bonusLabel.clearActions();
		AppGame.ads.showRewardedVideo(success -> acceptBonus(amount, success));
	}

	public static String countdownText(int seconds) {
		return Translator.translate("Qu\u1EA3ng c\u00E1o sau") + " " + seconds + "s";
	}

	public final Group addButton(String label, String buttonName, float widthOffset, final Runnable action) {
		// Buttons sit 40 px above the panel bottom, offset from the screen centre by widthOffset
		// (-200 left, 200 right); every click goes through runAndClose2.
		return UiFactory.createBadge(label, buttonName, screenWidth / 2 + widthOffset, panel.getY(Align.bottom) + 40.0f, Align.bottom, 1.1f, 1.1f, content,
				new Runnable() {
					@Override
					public void run() {
						runAndClose2(action);
					}
				});
	}

	public final void addMessage(String message) {
		Label label = UiFactory.createFontLabel("", Align.center, Color.WHITE, 1.3f, panel.getX(Align.center), panel.getY(Align.top) - 80.0f, Align.top, panel.getWidth() - 70.0f, 250.0f, content);
		UiUtils.setLabelTextWrapped(label, message);
	}
}
