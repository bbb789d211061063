/*
 * Asks whether to resume the previous game. The new-game action deducts four times the current bet
 * and saves the result, so a 20000 bet costs 80000, then reopens setup and flags the table as
 * ended. The resume action hides the menu, builds the game screen and calls startNewGame(true).
 */
package app.game2;

import app.game.board.GameTable;
import app.game.panel.MainMenuScreen;
import card.profile.PlayerProfile;
import app.ui.popup.ChoicePopup;

public class ContinueDialog extends ChoicePopup {
    public static void open() {
        new ContinueDialog();
    }

    public ContinueDialog() {
        super("CHƠI TIẾP VÁN TRƯỚC",
                "BẠN CÓ MUỐN TIẾP TỤC VÁN TRƯỚC KHÔNG? NẾU CHƠI VÁN MỚI BẠN SẼ BỊ PHẠT 4 LẦN TIỀN CƯỢC!",
                "VÁN MỚI", "TIẾP TỤC",
                () -> {
                    PlayerProfile.saveMoney(PlayerProfile.getMoney() - GameSetup.currentBet() * 4);
                    GameSetup.open();
                    GameTable.setEndGame(true);
                },
                () -> {
                    MainMenuScreen.instance.hide();
                    GameScreen.create();
                    GameTable.instance.startNewGame(true);
                },
                null);
    }
}
