/*
 * Shows a timed win overlay. A rank banner and fireworks start at once, sounds follow one second
 * later, and the popup closes itself after the given duration, which is three seconds via show.
 */
package app.game2;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.Popup;
import app.SoundManager;
import app.UiUtils;
import app.game.GameText;
import game.board.BoardEffects;
import app.game.board.RankBanner;
import card.game.CardTable;

public class ResultPopup extends Popup {

	public ResultPopup(float duration, CardTable.Rank rank) {
		this.background.setTouchable(Touchable.disabled);
		showAnimated(0.2f);

		// Indexed by rank ordinal, so Rank ordinals 0 to 2 map to the jackpot, double and victory
		// texts in that order.
		String[] labels = new String[] {
				GameText.getJackpot(),
				GameText.getDouble(),
				GameText.getVictory()
		};
		
		new RankBanner(labels[rank.ordinal()], screenWidth / 2, screenHeight / 2, content);
		UiUtils.addDelayedRunnable(content, 1.0f, new Runnable() {
			@Override
			public void run() {
				SoundManager.playAnTrang();
				SoundManager.playClap();
			}
		});
		BoardEffects.startFireworks();
		// Scheduled on background rather than content; dismiss calls Popup.hide directly.
		UiUtils.addDelayedRunnable(background, duration, new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		});
	}

	public static void show(CardTable.Rank rank) {
		new ResultPopup(3.0f, rank);
	}

	private void dismiss() {
		super.hide();
	}
}
