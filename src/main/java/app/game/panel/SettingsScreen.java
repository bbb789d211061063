/*
 * Shows a settings dialog with a sound toggle and a choice of four card backs. The chosen back
 * index is static, loaded from and saved to Prefs under "back", and the highlighted back is
 * tracked so that only one is white at a time.
 */
package app.game.panel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.ActorEffects;
import app.ActorFactory;
import app.Prefs;
import app.SoundManager;
import app.UiUtils;

import app.ui.popup.PopupDialog;

/** Screen for settings: sound toggle and card-back selection. */
public class SettingsScreen extends PopupDialog {

    /**
     * Defaults to 0 when nothing is stored, and is updated immediately on each click rather than
     * when the dialog closes.
     */
    public static int selectedBackIndex = Prefs.getInt("back",0);
    public Image selectedBackButton;

    public SettingsScreen() {
        super("CÀI ĐẶT");

        //sound
        Actor sound = ActorFactory.createLocalizedLabel("ÂM THANH",Align.left, Color.WHITE,1.3f
                ,panel.getX(Align.left) + 80,panel.getY(Align.center) + 75,Align.left,260,110,content);

        Image soundImg = ActorFactory.createNamedImageSized(SoundManager.getButtonImage(SoundManager.Setting.sound)
                ,248 + sound.getX(Align.right),sound.getY(Align.center),Align.left,content);

        ActorEffects.addButtonEffect(soundImg,() -> SoundManager.toggle(soundImg, SoundManager.Setting.sound));

        //type x4
        Actor card = ActorFactory.createLocalizedLabel("LOẠI BÀI",Align.left, Color.WHITE,1.3f
                ,sound.getX(Align.center),sound.getY(Align.bottom) - 60,Align.top,sound.getWidth(),sound.getHeight(),content);
        for(int i = 0; i < 4; i++) {
            // Backs back_0 to back_3 are laid out 145 pixels apart to the right of the label.
            Image back = ActorFactory.createNamedImageSized("back_" + i,card.getX(Align.right) + (145 * i)
                    ,card.getY(Align.center),Align.left,content);
            UiUtils.setScale(back,0.85f);

            // The stored back is tinted with Color.WHITE and the rest with Color.GRAY. That keeps exactly one
            // highlighted.
            if(selectedBackIndex == i) {
                selectedBackButton = back;
                back.setColor(Color.WHITE);
            }
            else back.setColor(Color.GRAY);

            // Copied into an effectively final local so the lambda can capture it.
            int index = i;
            ActorEffects.addClickSound(back,() -> onBackSelected(back,index));
        }

    }

    public static void open() {
        new SettingsScreen();
    }

    /**
     * Greys the previous highlight before switching, then persists the new index.
     */
    private void onBackSelected(Image back,int index) {
        selectedBackButton.setColor(Color.GRAY);
        selectedBackButton = back;
        back.setColor(Color.WHITE);

        selectedBackIndex = index;
        Prefs.putInt("back",index);
    }

}
