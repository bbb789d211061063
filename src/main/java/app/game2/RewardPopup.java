/*
 * Plays a gift-box reward animation and can also credit the amount. show builds the popup, which
 * stores itself in instance, and then starts the box animation through that instance. After 0.5
 * seconds playFireworks adds the effects and the amount label, and schedules the popup to close 2
 * seconds later.
 */
package app.game2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.AnimatedActor;
import app.FontManager;
import app.Popup;
import app.SoundManager;
import app.UiFactory;
import app.UiUtils;
import card.profile.PlayerProfile;

public class RewardPopup extends Popup {
    public static RewardPopup instance;

    public static void show(int amount, boolean addMoney) {
        new RewardPopup();
        // Works only because the constructor has just assigned instance.
        instance.showGiftBox(amount);
        SoundManager.playCoin();
        if (addMoney) {
            // The balance is saved at once, before any animation runs.
            PlayerProfile.saveMoney(PlayerProfile.getMoney() + amount);
        }
    }

    public RewardPopup() {
        instance = this;
    }

    private void close() {
        this.hide();
    }

    private void playFireworks(Image box, int amount) {
        new AnimatedActor("fireworks2", screenWidth / 2, screenHeight / 2, 3f, false, true, content);

        new AnimatedActor("eff_coin", screenWidth / 2, screenHeight / 2, 1.2f, false, true, content);

        // The box grows to 1.5 scale in 0.2 seconds and starts a one-second fade 1.5 seconds
        // later, so when the popup closes at 2 seconds it is only 0.3 seconds into the fade.
        box.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f, Interpolation.bounceOut), Actions.delay(1.5f, Actions.fadeOut(1))));

        Label rewardLabel = UiFactory.createLabel(FontManager.fontGold, " ", Align.center, Color.YELLOW, 2.3f, screenWidth / 2, screenHeight / 2 - 150, Align.center, screenWidth, 300, content);
        // The label starts blank, shows the amount and plays a second coin sound after 0.5
        // seconds, then rises 300 units from screenHeight / 2 - 150 over one second.
        rewardLabel.addAction(Actions.sequence(Actions.delay(0.5f, Actions.run(() -> {
            rewardLabel.setText("+ $" + amount);
            SoundManager.playCoin();
        })), Actions.moveBy(0, 300, 1, Interpolation.swingOut)));

        content.addAction(Actions.delay(2.0f, Actions.run(this::close)));
    }

    public final void showGiftBox(int amount) {
        Image giftIcon = UiFactory.createNamedImageSized("boxGift", screenWidth / 2, screenHeight / 2, Align.center, content);
        // Starts at scale 0, so the box stays invisible until playFireworks scales it up.
        UiUtils.setScale(giftIcon, 0.0f);
        SoundManager.playOpenGift();
        giftIcon.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(() -> playFireworks(giftIcon, amount))));
    }
}
