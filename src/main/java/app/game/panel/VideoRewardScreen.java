package app.game.panel;

import f.c.a.u.s.c_2;
import f.c.a.y.a.b_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.i_2;
import f.c.a.y.a.k.d_2;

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

        float availableTextWidth = panel.J()*0.9f;
        float top = (Popup.screenHeight/2) + 140;
        b_2 subtitle = ActorFactory.createFontLabelWith(Translator.translate("Xem video để nhận quà ngay"), f.c.a.u.b_2.a
                , 1.3f, Popup.screenWidth/2,top,1,availableTextWidth,100,content);

        // Day index 6 makes the box show the iconDaily_7 art.
        DailyGiftBox box = new DailyGiftBox(6,subtitle.L(1),(Popup.screenHeight/2)- 40,content);
        box.q0(1.7f);
        ActorEffects.addPressEffectNoPulse(box,() ->  onWatchVideo(box));
    }

    public static void open() {
        new VideoRewardScreen();
    }

    private void onVideoResult(DailyGiftBox box, boolean ok) {
        // Grants the bonus only when the callback reports success. Any other outcome shows a
        // failure message instead.
        if(ok) RewardPopup.show(GameConfig.shopBonus,true);
        else FloatingText.showFloatingText(box, Translator.translate("Xem video không thành công"),f.c.a.u.b_2.a,1.5f,0,0,1,content);
    }

    private void onWatchVideo(DailyGiftBox box) {
        // Checks availability first, so showVideo is never called without a loaded video.
        if(AppGame.ads.hasVideo())
            AppGame.ads.showVideo(ok -> onVideoResult(box,ok));
        else
            FloatingText.showFloatingText(box, Translator.translate("Không có video"),f.c.a.u.b_2.a,1.5f,0,0,1,content);
    }

    public static class DailyGiftBox extends e_2 {
        public d_2 doneIcon;

        public DailyGiftBox(int day,float x,float y,e_2 parent) {
            f.c.a.y.a.b_2 box = ActorFactory.createNamedTextImage("boxGiftDay",this);
            ActorFactory.createNamedImageSized("iconDaily_" + (day+1),box.L(1),box.N(1) + 20,1,this);
            addButtonWithLabel(FontManager.fontUi,0.65f,NumberFormatter.formatAbbreviated(GameConfig.shopBonus),"boxDay_Daily", f.c.a.u.b_2.t,box.L(1),box.N(4) + 25,4,0,0,this);
            addButtonWithLabel(FontManager.fontUi,0.8f,Translator.translate("XEM NGAY"),"boxMoney_Daily", f.c.a.u.b_2.a,box.L(1),box.N(4) + 5,1,0,0,this);
            doneIcon = ActorFactory.createNamedImageSized("iconDoneDaily",box.L(1),box.N(1) - 7,1,this);
            // The done icon starts hidden.
            doneIcon.w0(false);
            setAllAlpha(1f);

            parent.E0(this);
            o0(x,y,1);
        }

        public static void addButtonWithLabel(c_2 f, float fscl, String text, String imgName, f.c.a.u.b_2 color, float x,float y,int anchor,float offX,float offY, e_2 parent) {
            f.c.a.y.a.b_2 box = ActorFactory.createNamedImageSized(imgName,x,y,anchor,parent);
            ActorFactory.createLabel(f,text,1,color,fscl
                    ,box.L(1) + offX,box.N(1) + offY,1,box.J()*0.85f,box.y(),parent);
        }

        public void setAllAlpha(float alpha) {
            // Sets the alpha on every direct child.
            for(f.c.a.y.a.b_2 a : P0()) a.w().a = alpha;

            // Re-enables input only at full opacity. Lower alpha values leave the touch state
            // unchanged.
            if(alpha == 1f) u0(i_2.enabled);
        }

    }

}
