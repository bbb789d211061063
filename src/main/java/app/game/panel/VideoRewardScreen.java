/*
 * Shows a shop dialog offering a reward for watching a video, presented as a single large gift
 * box. Tapping the box asks the ads service for a video: a successful result shows a reward popup
 * with GameConfig.shopBonus, while no video or a failed result shows floating text over the box.
 */
package app.game.panel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.ads.AppGame;
import app.game.GameConfig;

import app.ActorEffects;
import app.ActorFactory;
import app.FloatingText;
import app.FontManager;
import app.NumberFormatter;
import app.Popup;
import app.Translator;

import app.game2.RewardPopup;
import app.ui.popup.PopupDialog;

public class VideoRewardScreen extends PopupDialog {

    public VideoRewardScreen() {
        super("Shop");

        float availableTextWidth = panel.getWidth()*0.9f;
        float top = (Popup.screenHeight/2) + 140;
        Actor subtitle = ActorFactory.createFontLabelWith(Translator.translate("Xem video để nhận quà ngay"), Color.WHITE
                , 1.3f, Popup.screenWidth/2,top,Align.center,availableTextWidth,100,content);

        // Day index 6 selects the iconDaily_7 image inside the box.
        DailyGiftBox box = new DailyGiftBox(6,subtitle.getX(Align.center),(Popup.screenHeight/2)- 40,content);
        box.setScale(1.7f);
        ActorEffects.addPressEffectNoPulse(box,() ->  onWatchVideo(box));
    }

    public static void open() {
        new VideoRewardScreen();
    }

    /**
     * ok chooses between granting the bonus and showing a failure message.
     */
    private void onVideoResult(DailyGiftBox box, boolean ok) {
        if(ok) RewardPopup.show(GameConfig.shopBonus,true);
        else FloatingText.showFloatingText(box, Translator.translate("Xem video không thành công"),Color.WHITE,1.5f,0,0,Align.center,content);
    }

    private void onWatchVideo(DailyGiftBox box) {
        // When no video is available, showVideo is not called and a message is shown instead.
        if(AppGame.ads.hasVideo())
            AppGame.ads.showVideo(ok -> onVideoResult(box,ok));
        else
            FloatingText.showFloatingText(box, Translator.translate("Không có video"),Color.WHITE,1.5f,0,0,Align.center,content);
    }

    /**
     * Gift box group built from a box image, a day icon, an amount label, a watch label and a
     * hidden done icon; it adds itself to the parent and centres on the given point.
     */
    public static class DailyGiftBox extends Group {
        public Image doneIcon;

        public DailyGiftBox(int day,float x,float y,Group parent) {
            Actor box = ActorFactory.createNamedTextImage("boxGiftDay",this);
            ActorFactory.createNamedImageSized("iconDaily_" + (day+1),box.getX(Align.center),box.getY(Align.center) + 20,Align.center,this);
            // The amount shown is GameConfig.shopBonus in abbreviated form, so it matches the
            // reward granted on success.
            addButtonWithLabel(FontManager.fontUi,0.65f,NumberFormatter.formatAbbreviated(GameConfig.shopBonus),"boxDay_Daily", Color.YELLOW,box.getX(Align.center),box.getY(Align.bottom) + 25,4,0,0,this);
            addButtonWithLabel(FontManager.fontUi,0.8f,Translator.translate("XEM NGAY"),"boxMoney_Daily", Color.WHITE,box.getX(Align.center),box.getY(Align.bottom) + 5,1,0,0,this);
            doneIcon = ActorFactory.createNamedImageSized("iconDoneDaily",box.getX(Align.center),box.getY(Align.center) - 7,Align.center,this);
            doneIcon.setVisible(false);
            setAllAlpha(1f);

            parent.addActor(this);
            setPosition(x,y,Align.center);
        }

        /**
         * Places the image with the given anchor, then a label centred over it, limited to 85% of
         * the image width and shifted by offX and offY.
         */
        public static void addButtonWithLabel(BitmapFont f, float fscl, String text, String imgName, Color color, float x,float y,int anchor,float offX,float offY, Group parent) {
            Actor box = ActorFactory.createNamedImageSized(imgName,x,y,anchor,parent);
            ActorFactory.createLabel(f,text,Align.center,color,fscl
                    ,box.getX(Align.center) + offX,box.getY(Align.center) + offY,Align.center,box.getWidth()*0.85f,box.getHeight(),parent);
        }

        /**
         * Sets every child's alpha; touch is enabled only for exactly 1, and any other value
         * leaves touchability unchanged.
         */
        public void setAllAlpha(float alpha) {
            for(Actor a : getChildren()) a.getColor().a = alpha;

            if(alpha == 1f) setTouchable(Touchable.enabled);
        }

    }

}
