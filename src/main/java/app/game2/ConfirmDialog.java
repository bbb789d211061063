/*
 * Wraps VideoRewardPopup with fixed button labels; cancel is passed straight through, while the
 * confirm action hands both callbacks to GameLauncher.instance.runEither.
 */
package app.game2;

import app2.GameLauncher;
import app.ui.popup.VideoRewardPopup;

public class ConfirmDialog extends VideoRewardPopup {
    public ConfirmDialog(String title, String message, Runnable cancel, Runnable confirm) {
        super(title, message, "KHÔNG", "XEM", cancel, () -> GameLauncher.instance.runEither(cancel, confirm));
    }

    public static void show(String title, String message, Runnable cancel, Runnable confirm) {
        new ConfirmDialog(title, message, cancel, confirm);
    }
}
