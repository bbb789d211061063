/*
 * Handles the back key (Escape on desktop) and forced closes for the topmost popup in the UI
 * layer. Listed dialog types are left open. The main menu and game screen open their exit dialogs
 * instead of closing, and any other popup is hidden. A forced close behaves the same, except that
 * it also leaves GameSetup open.
 */
package game.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.ActorEffects;
import app.GameStage;
import app.Popup;
import app.UiUtils;
import app.game2.ConfirmDialog;
import app.game2.ExitDialog;
import app.game2.GameScreen;
import app.game2.GameSetup;
import app.game2.Money;
import app.game2.RateDialog;
import app.game2.ResultPopup;
import app.game2.RewardPopup;
import app.game2.WatchAdWinDialog;
import app.game.panel.ExitConfirmDialog;
import app.game.panel.MainMenuScreen;

public class AdPrompt {
	public static void checkBack() {
		closeTopPopup(false);
	}

	public static void closeTopPopup(final boolean forced) {
		// back key: 111 on desktop, 4 elsewhere
		if (forced || Gdx.input.isKeyJustPressed(UiUtils.isDesktop() ? Input.Keys.ESCAPE : Input.Keys.BACK)) {
			UiUtils.runSafely(new Runnable() {
				@Override
				public void run() {
					if (GameStage.getLayer(GameStage.Layer.ui).getChildren().size == 0) {
						return;
					}
					// The top child of the UI layer must be a Popup; anything else fails this
					// cast.
					Popup popup = (Popup) GameStage.getLayer(GameStage.Layer.ui).getChildren().peek();
					if (forced && popup instanceof GameSetup) {
						return;
					}
					if (popup instanceof RateDialog) {
						return;
					}
					if (popup instanceof WatchAdWinDialog) {
						return;
					}
					if (popup instanceof ConfirmDialog) {
						return;
					}
					if (popup instanceof Money.NotEnoughMoneyDialog) {
						return;
					}
					if (popup instanceof Money.OutOfMoneyDialog) {
						return;
					}
					if (popup instanceof ResultPopup) {
						return;
					}
					if (popup instanceof RewardPopup) {
						return;
					}
					if (popup instanceof MainMenuScreen) {
						ExitConfirmDialog.open();
						return;
					}
					if (popup instanceof GameScreen) {
						ExitDialog.open();
						return;
					}
					popup.hide();
				}
			});
		}
	}

	/**
	 * Makes a click on the actor force a close of the top popup, with no click sound.
	 */
	public static void showAdThenRun(Actor troopActor) {
		ActorEffects.addClickNoSound(troopActor, new Runnable() {
			@Override
			public void run() {
				closeTopPopup(true);
			}
		});
	}
}
