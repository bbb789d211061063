/*
 * Shows a dialog where the player edits a name and picks one of 14 avatars, saving both to
 * PlayerProfile only when OK is pressed. Until then the choices are held in nickname and
 * selectedAvatarName; the chosen avatar is drawn at full alpha and the rest at half, and a green
 * tick follows it through a never-ending per-frame action.
 */
package app.game.panel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import app.ActorEffects;
import app.ActorFactory;
import app.Popup;
import app.Prefs;
import app.Translator;
import app.UiUtils;

import card.profile.PlayerProfile;
import app.ui.popup.PopupDialog;

/** Screen to identify the player: name and avatar. */
public class ProfileScreen extends PopupDialog {

    /**
     * Both start from the stored profile, so pressing OK without changes saves the same values.
     */
    public String nickname = PlayerProfile.playerName;
    public String selectedAvatarName = PlayerProfile.avatarKey;
    public Image selectedAvatar;
    public Image tickButton;

    public ProfileScreen() {
        super("THÔNG TIN");

        //textfield
        Group textfield = ActorFactory.createTextField(PlayerProfile.playerName, panel.getX(Align.center), panel.getY(Align.center) + 135,Align.center,content);
        Label textInput = UiUtils.getChild(textfield,2);
        ActorEffects.showNameInput(textfield,textInput,() -> onNameInput(textInput),null,"Nhập Tên");

        //avatars
        Table avatarTable = ActorFactory.createEmptyBox(Popup.screenWidth/2, textfield.getY(Align.bottom) - 20, Align.top,Popup.screenWidth,300,content);
        // Avatars ava_0 to ava_13 fill two rows of seven, and the one matching the stored key
        // starts selected.
        for(int i = 0; i < 14; i++) {
            String key = "ava_" + i;
            Image ava0 = ActorFactory.createNamedImage(key);
            ava0.setName(key);
            ActorEffects.addClickSound(ava0,() -> onAvatarClicked(ava0,key));
            avatarTable.add(ava0).pad(25);

            if((i+1) % 7 == 0) avatarTable.row();

            setAvatarScale(ava0,0.5f);
            if(PlayerProfile.avatarKey.equals(key)) selectAvatar(ava0,key); //set current selected avatar
        }

        tickButton = ActorFactory.createNamedTextImage("tick",avatarTable);
        UiUtils.setScale(tickButton,1.5f);
        tickButton.setColor(Color.GREEN);
        // Returning false keeps this running every frame, so the tick keeps tracking the selected
        // avatar's position.
        tickButton.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                tickButton.setPosition(selectedAvatar.getX(Align.center) ,selectedAvatar.getY(Align.center), Align.center);
                return false;
            }
        });

        //ok button
        ActorFactory.createBadge(Translator.translate("OK"),"btOrange"
                ,Popup.screenWidth/2,panel.getY(Align.bottom),Align.center,1.2f,1.2f,content,() -> onOkClicked());
    }

    public static void open() {
        new ProfileScreen();
    }

    /**
     * Opens the dialog only on the first call ever: the flag defaults to true and is cleared
     * before opening.
     */
    public static void openIfRegistering() {
        if(Prefs.getBoolean("isRegister",true)) {
            Prefs.putBoolean("isRegister",false);
            ProfileScreen.open();
        }
    }

    //call event after typing name
    private void onNameInput(Label textInput) {
        CharSequence text = textInput.getText();
        nickname = stripColons(text.toString());
    }

    /**
     * Dims the previous choice, which setAvatarScale skips when it is null, then selects the new
     * one and moves the tick at once.
     */
    private void onAvatarClicked(Image ava, String selectedType) {
        selectedAvatarName = ava.getName();
        setAvatarScale(selectedAvatar,0.5f);
        selectAvatar(ava,selectedType);
        if(tickButton != null) tickButton.setPosition(selectedAvatar.getX(Align.center) ,selectedAvatar.getY(Align.center), Align.center);
    }

    private void onOkClicked() {
        hide();
        PlayerProfile.setAvatar(selectedAvatarName);
        PlayerProfile.setPlayerName(nickname);
    }

    /**
     * Sets the image's alpha to the given value: 0.5 dims an avatar and 1 highlights it.
     */
    public final void setAvatarScale(Image ava, float scale) {
        if(ava == null) return;
        ava.getColor().a = scale;
    }

    public final void selectAvatar(Image ava, String name) {
        selectedAvatar = ava;
        ava.setName(name);
        setAvatarScale(selectedAvatar,1);
    }

    //fix name
    public static String stripColons(String text) {
        if(text.contains(":")) {
            char[] chars = text.toCharArray();
            String name = "";
            for (Character c : chars) if (!c.toString().equals(":")) name += c.toString();
            return name;
        }
        return text;
    }

}
