/*
 * Pause prompt whose first action hides the game screen, opens the main menu and then resets the
 * game screen; the second action and the third argument are null.
 */
package app.game2;

import app.game.board.GameTable;
import app.game.panel.MainMenuScreen;
import app.ui.popup.ChoicePopup;

public class ExitDialog extends ChoicePopup {
    public static void open() {
        new ExitDialog();
    }

    public ExitDialog() {
        super("TẠM DỪNG", "BẠN CÓ MUỐN THOÁT RA MENU KHÔNG?", "MENU", "TIẾP TỤC", () -> {
            GameScreen.instance.hide();
            MainMenuScreen.open();
            GameTable.resetGameScreen();
        }, null, null);
    }
}
