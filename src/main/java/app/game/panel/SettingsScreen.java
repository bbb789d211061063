package app.game.panel;

import f.c.a.u.b_2;
import f.c.a.y.a.k.d_2;

import app.ActorEffects;
import app.ActorFactory;
import app.Prefs;
import app.SoundManager;
import app.UiUtils;

import app.ui.popup.PopupDialog;

/** Screen for settings: sound toggle and card-back selection. */
public class SettingsScreen extends PopupDialog {

    /**
     * Static and read once when the class loads, so the choice lasts across screen instances.
     * Prefs keeps it across runs.
     */
    public static int selectedBackIndex = Prefs.getInt("back",0);
    public d_2 selectedBackButton;

    public SettingsScreen() {
        super("CÀI ĐẶT");

        //sound
        f.c.a.y.a.b_2 sound = ActorFactory.createLocalizedLabel("ÂM THANH",8, b_2.a,1.3f
                ,panel.L(8) + 80,panel.N(1) + 75,8,260,110,content);

        d_2 soundImg = ActorFactory.createNamedImageSized(SoundManager.getButtonImage(SoundManager.Setting.sound)
                ,248 + sound.L(16),sound.N(1),8,content);

        ActorEffects.addButtonEffect(soundImg,() -> SoundManager.toggle(soundImg, SoundManager.Setting.sound));

        //type x4
        f.c.a.y.a.b_2 card = ActorFactory.createLocalizedLabel("LOẠI BÀI",8, b_2.a,1.3f
                ,sound.L(1),sound.N(4) - 60,2,sound.J(),sound.y(),content);
        // Four card backs, back_0 to back_3, spaced 145 units apart from the label's right edge.
        for(int i = 0; i < 4; i++) {
            d_2 back = ActorFactory.createNamedImageSized("back_" + i,card.L(16) + (145 * i)
                    ,card.N(1),8,content);
            UiUtils.setSize(back,0.85f);

            // The stored back is tinted with b_2.a and the rest with b_2.c. That keeps exactly one
            // highlighted.
            if(selectedBackIndex == i) {
                selectedBackButton = back;
                back.h0(b_2.a);
            }
            else back.h0(b_2.c);

            // Copies the counter into an effectively final local so the lambda can capture it.
            int index = i;
            ActorEffects.addClickSound(back,() -> onBackSelected(back,index));
        }


    }

    public static void open() {
        new SettingsScreen();
    }

    private void onBackSelected(d_2 back,int index) {
        // Assumes a stored index in 0..3, so selectedBackButton was set during construction.
        selectedBackButton.h0(b_2.c);
        selectedBackButton = back;
        back.h0(b_2.a);

        selectedBackIndex = index;
        Prefs.putInt("back",index);
    }

}
