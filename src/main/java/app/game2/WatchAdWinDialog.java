/*
 * Offers to multiply a win by percentMoneyWin (remote config, fallback 5) in return for a rewarded
 * video. The first action pays the base amount and the second pays the multiplied one, so 20000
 * becomes 100000. show builds the dialog only when a video is ready and otherwise does nothing.
 */
package app.game2;

import app.Translator;
import app.ads.AppGame;

public class WatchAdWinDialog extends ConfirmDialog {
	public static int percentMoneyWin = AppGame.ads.getConfigInt("percent_moneyWin", 5);

	public WatchAdWinDialog(final int baseAmount) {
		super("TH\u1EAENG L\u1EDAN",
				Translator.translate("XEM QU\u1EA2NG C\u00C1O \u0110\u1EC2 NH\u1EACN") + " x" + percentMoneyWin + " "
						+ Translator.translate("TI\u1EC0N TH\u1EAENG") + "?",
				new Runnable() {
					@Override
					public void run() {
						RewardPopup.show(baseAmount, false);
					}
				}, new Runnable() {
					@Override
					public void run() {
						RewardPopup.show(baseAmount * percentMoneyWin, true);
					}
				});
	}

	public static void show(int amount) {
		if (AppGame.ads.isVideoReady()) {
			new WatchAdWinDialog(amount);
		}
	}
}
