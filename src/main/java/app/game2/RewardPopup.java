package app.game2;

import f.c.a.u.b_2;
import f.c.a.w.f_2;
import f.c.a.y.a.j.a;
import f.c.a.y.a.k.d_2;
import f.c.a.y.a.k.g_2;

import app.AnimatedActor;
import app.FontManager;
import app.Popup;
import app.SoundManager;
import app.UiFactory;
import app.UiUtils;
import card.profile.PlayerProfile;

public class RewardPopup extends Popup {
    public static RewardPopup instance;

    /**
     * Popup is built before showGiftBox, which relies on instance being set by the constructor.
     * Money is added immediately, before the animation finishes.
     */
    public static void show(int amount, boolean addMoney) {
        new RewardPopup();
        instance.showGiftBox(amount);
        SoundManager.playCoin();
        if (addMoney) {
            PlayerProfile.saveMoney(PlayerProfile.getMoney() + amount);
        }
    }

    public RewardPopup() {
        instance = this;
    }

    private void close() {
        this.hide();
    }

    private void playFireworks(d_2 box, int amount) {
        new AnimatedActor("fireworks2", screenWidth / 2, screenHeight / 2, 3f, false, true, content);

        new AnimatedActor("eff_coin", screenWidth / 2, screenHeight / 2, 1.2f, false, true, content);

        // Box pops to 1.5× in 0.2 s, then disappears after a further 1.5 s.
        box.k(a.E(a.C(1.5f, 1.5f, 0.2f, f_2.R), a.f(1.5f, a.h(1))));

        g_2 rewardLabel = UiFactory.createLabel(FontManager.fontGold, " ", 1, b_2.t, 2.3f, screenWidth / 2, screenHeight / 2 - 150, 1, screenWidth, 300, content);
        // Amount text appears 0.5 s into the effect, with a second coin sound, while the label
        // moves up by 300 units.
        rewardLabel.k(a.E(a.f(0.5f, a.x(() -> {
            rewardLabel.P0("+ $" + amount);
            SoundManager.playCoin();
        })), a.k(0, 300, 1, f_2.O)));

        // Popup closes by itself 2 s after the fireworks start.
        content.k(a.f(2.0f, a.x(this::close)));
    }

    /**
     * Icon starts at size zero so the 0.5 s opening action reveals it before the fireworks.
     */
    public final void showGiftBox(int amount) {
        d_2 giftIcon = UiFactory.createNamedImageSized("boxGift", screenWidth / 2, screenHeight / 2, 1, content);
        UiUtils.setSize(giftIcon, 0.0f);
        SoundManager.playOpenGift();
        giftIcon.k(a.E(a.e(0.5f), a.x(() -> playFireworks(giftIcon, amount))));
    }
}
