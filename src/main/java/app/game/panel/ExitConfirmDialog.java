/*
 * Builds a yes/no popup whose first callback is AppUtils.exitGame; the remaining callbacks are
 * null.
 */
package app.game.panel;

import app.AppUtils;
import app.ui.popup.ChoicePopup;

public class ExitConfirmDialog extends ChoicePopup {
	
	public ExitConfirmDialog() {
		super("THOÁT GAME", "BẠN CÓ MUỐN THOÁT GAME KHÔNG?", "CÓ", "KHÔNG", AppUtils::exitGame, null, null);
	}
	
	public static void open() {
		new ExitConfirmDialog();
	}
}
