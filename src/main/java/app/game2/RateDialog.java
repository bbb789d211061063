/*
 * Asks for a rating once enough calls have been counted. maybeShow does nothing on web builds or
 * when isRate is false, and otherwise shows the dialog once playCount reaches rateThreshold, which
 * defaults to 5. hide clears isRate, so maybeShow stops showing it.
 */
package app.game2;

import app.Translator;
import app.UiUtils;
import app.Prefs;
import app.ads.AppGame;
import app.ui.popup.ChoicePopup;

public class RateDialog extends ChoicePopup {
    public RateDialog() {
        super("ĐÁNH GIÁ", Translator.translate("Nếu bạn thích game này, hãy để lại cho chúng tôi 1 lời đánh giá, cảm ơn!")
                , "KHÔNG", "ĐÁNH GIÁ", null, () -> AppGame.ads.openRateLink());

    }

    /**
     * Static and never stored, so the count starts again at 0 each time the class is loaded.
     */
    public static int playCount;
    public static int rateThreshold = AppGame.ads.readInt("num_Rate", 5);

    public static void maybeShow() {
        if (UiUtils.isWeb()) return;
        if (!Prefs.getBoolean("isRate", true)) return;
        playCount += 1;
        if (playCount >= rateThreshold) {
            new RateDialog();
        }
    }

    @Override
    public void hide() {
        Prefs.putBoolean("isRate", false);
        super.hide();
    }
}
