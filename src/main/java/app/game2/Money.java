/*
 * Decides when the player is short of money and shows the matching offer: a video reward dialog
 * when AppGame.ads reports a video ready, or a free top-up dialog otherwise. Both reward amounts
 * are read once from remote config when the class loads, with the given fallbacks. Rewards are
 * paid through RewardPopup.show.
 */
package app.game2;

import app.NumberFormatter;
import app.Translator;
import app.ads.AppGame;
import app.game.GameConfig;
import card.profile.PlayerProfile;
import app.ui.popup.ChoicePopup;

public class Money {
	public static int donateAmount = AppGame.ads.getConfigInt("donate", 500000);
	public static int donateVideoAmount = AppGame.ads.getConfigInt("donate_video", 5000000);

	/**
	 * Returns true when money is short and false when there is enough. The threshold is ten times
	 * the chosen value, so a current bet of 2000 needs 20000. The dialog and event appear only
	 * when a video is ready; in game, the dialog's first action reopens GameSetup.
	 */
	public static boolean checkEnoughMoney(boolean inGame) {
		int needed = (inGame ? GameSetup.currentBet() : GameSetup.selectedBetIndex()) * 10;
		if (PlayerProfile.getMoney() >= needed) {
			return false;
		}
		if (AppGame.ads.isVideoReady()) {
			new NotEnoughMoneyDialog("KH\u00D4NG \u0110\u1EE6 TI\u1EC0N", inGame ? new Runnable() {
				@Override
				public void run() {
					GameSetup.open();
				}
			} : null);
			AppGame.ads.logEvent(inGame ? "NotEnoughMoney_GamePlay" : "NotEnoughMoney_Option");
		}
		return true;
	}

	/**
	 * Acts only below GameConfig.moneyDefault. Without a video it offers the free donateAmount.
	 * With a video, the first action also grants donateAmount and the second grants the video
	 * amount. The event is logged in both cases.
	 */
	public static void checkOutOfMoney() {
		if (PlayerProfile.getMoney() >= GameConfig.moneyDefault) {
			return;
		}
		if (!AppGame.ads.isVideoReady()) {
			new OutOfMoneyDialog();
		} else {
			new NotEnoughMoneyDialog("H\u1EBET TI\u1EC0N", new Runnable() {
				@Override
				public void run() {
					RewardPopup.show(donateAmount, true);
				}
			});
		}
		AppGame.ads.logEvent("OutOfMoney");
	}

	public static int donateVideoValue() {
		return donateVideoAmount;
	}

	public static int donateValue() {
		return donateAmount;
	}

	public static class NotEnoughMoneyDialog extends ConfirmDialog {
		public NotEnoughMoneyDialog(String title, Runnable callback2) {
			super(title,
					Translator.translate("B\u1EA0N C\u00D3 MU\u1ED0N XEM VIDEO \u0110\u1EC2 NH\u1EACN") + " "
							+ NumberFormatter.formatWithCommas(donateVideoValue()) + " ?",
					callback2, new Runnable() {
						@Override
						public void run() {
							RewardPopup.show(donateVideoValue(), true);
						}
					});
		}
	}

	public static class OutOfMoneyDialog extends ChoicePopup {
		public OutOfMoneyDialog() {
			super("H\u1EBET TI\u1EC0N", Translator.translate("B\u1EA0N \u0110\u01AF\u1EE2C NH\u1EACN") + " "
					+ NumberFormatter.formatWithCommas(donateValue()) + " " + Translator.translate("MI\u1EC4N PH\u00CD") + "!", "OK",
					new Runnable() {
						@Override
						public void run() {
							RewardPopup.show(donateValue(), true);
						}
					});
		}
	}
}
