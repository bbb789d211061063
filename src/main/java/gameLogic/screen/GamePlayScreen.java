/*
 * Builds the game-play screen over the "bgGame" background: a centred text image, an info layer
 * with the bet box, bet label and turn indicator, and a button layer with menu, new-game, up and
 * danh buttons. open() constructs at most one screen until hide() clears the created flag. The
 * static setters reach the live screen through instance, so game-view code can swap button images
 * and visibility without holding a reference. Button taps go to MenuPopup, to BetPopup or
 * MoneyPopup, or to GameView.instance. hide() empties the shared static groups, so the next screen
 * re-adds them with fresh children.
 */
package gameLogic.screen;

import util.ActorFactory;
import util.ActorUtils;
import util.ClickHelper;
import util.LocalizedAssets;
import util.MoneyFormat;

import platform.Platform;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import config.GameConfig;

import data.UserData;

import calmeVo.Language;
import calmeVo.BaseScreen;

import gameLogic.view.GameView;

import popup.BetPopup;
import popup.MenuPopup;
import popup.MoneyPopup;

public class GamePlayScreen extends BaseScreen {
    /**
     * Set by every constructor call; the static setters return early while it is still null.
     */
    public static GamePlayScreen instance;
    /**
     * Guards open(): it is set true before construction and reset only in hide(), so repeated
     * open() calls without a hide build nothing.
     */
    public static boolean created;
    /**
     * Both groups are static and outlive a screen; hide() clears their children so the next screen
     * starts with them empty.
     */
    public static Group buttonGroup = new Group();
    public static Group infoGroup = new Group();
    public static Label betLabel;
    public Image newGameButton;
    public Image upButton;
    public Image danhButton;
    public Image menuButton;
    private Image turnLabel;
    /**
     * Indexed by TypeButton.ordinal(), so the order must match the enum: danh to "btDanh", chung
     * to "btChung", cup to "btCup", thiep to "btUp".
     */
    private static String[] buttonImageNames = { "btDanh", "btChung", "btCup", "btUp" };

    public GamePlayScreen() {
        super("bgGame");
        instance = this;
        ActorFactory.createImage("txt_game", BaseScreen.screenWidth / 2, BaseScreen.screenHeight / 2, Align.center, mainGroup);

        // infoGroup is added before buttonGroup, so the buttons draw above the info layer, and
        // both draw above the centred text image.
        mainGroup.addActor(infoGroup);
        mainGroup.addActor(buttonGroup);
        initUi();
        initTurnLabel();
    }

    public static void open() {
        if (!created) {
            created = true;
            new GamePlayScreen();
        }
    }

    private void initTurnLabel() {
        // Starts on the first-turn image, anchored 20 px in from the bottom-right corner; showTurn
        // re-applies the same anchor after each image swap.
        turnLabel = ActorFactory.createImage(LocalizedAssets.get("txt_turn1"), BaseScreen.screenWidth - 20, 20, Align.bottomRight, infoGroup);
        // A centred origin makes the scale pop in showTurn grow from the middle of the image.
        turnLabel.setOrigin(Align.center);
    }

    private void initUi() {
        Actor info = ActorFactory.createImage("boxCuoc", 20, BaseScreen.screenHeight, Align.topLeft, infoGroup);
        // The label is right-aligned 20 px inside the bet box's right edge, vertically centred on
        // the box, with a width of the box width minus 70.
        betLabel = ActorFactory.createLabel(Language.translate("MỨC CƯỢC") + ": ", 8, Color.LIGHT_GRAY, 1, info.getX(Align.right) - 20, info.getY(Align.center),
                Align.right, info.getWidth() - 70, 0, infoGroup);

        menuButton = ActorFactory.createImage("btMenu", BaseScreen.screenWidth - 20, BaseScreen.screenHeight - 10, Align.topRight, buttonGroup);
        ClickHelper.onClick(menuButton, () -> onMenuClick());

        // Fixed at 252 by 119 in the screen centre; onNewGameClick hides it once a game starts.
        newGameButton = ActorFactory.createSizedImage(LocalizedAssets.get("btVanMoi"), BaseScreen.screenWidth / 2, BaseScreen.screenHeight / 2, Align.center, 252, 119, buttonGroup);
        ClickHelper.onClick(newGameButton, () -> onNewGameClick());

        upButton = ActorFactory.createImage(LocalizedAssets.get("btUp"), BaseScreen.screenWidth / 2 - 200, BaseScreen.screenHeight / 2 - 100, Align.center, buttonGroup);
        ClickHelper.onButtonClick(upButton, () -> onUpClick());

        // Shares the up button's vertical centre, so the two sit 200 px left and right of the
        // screen centre, 100 px below it.
        danhButton = ActorFactory.createImage(LocalizedAssets.get("btDanh"), BaseScreen.screenWidth / 2 + 200, upButton.getY(Align.center), Align.center, buttonGroup);
        ClickHelper.onButtonClick(danhButton, () -> onDanhClick());
    }

    private static void onMenuClick() {
        MenuPopup.show();
    }

    private void onNewGameClick() {
        Platform.instance.notifyClick();
        // Three outcomes: money below GameConfig.minMoney opens the out-of-money popup; an
        // affordable current bet hides this button and starts a game; otherwise the money popup
        // opens when the platform is available, and the bet picker opens when it is not.
        if (UserData.getMoney() < GameConfig.minMoney) {
            MoneyPopup.showOutOfMoney();
            return;
        }
        if (BetPopup.canAfford(BetPopup.currentBet)) {
            newGameButton.setVisible(false);
            GameView.instance.newGame(false);
        } else if (Platform.instance.isAvailable()) {
            MoneyPopup.show(true);
        } else {
            BetPopup.show();
        }
    }

    private static void onUpClick() {
        GameView.instance.onUp();
    }

    private static void onDanhClick() {
        GameView.instance.onDanh();
    }

    public static void setButtonDrawable(boolean isFirst, TypeButton typeButton) {
        if (instance == null)
            return;
        // isFirst selects the danh button, otherwise the up button; for example, cup (ordinal 2)
        // loads the localized "btCup" image.
        ActorUtils.setImage(isFirst ? instance.danhButton : instance.upButton, LocalizedAssets.get(buttonImageNames[typeButton.ordinal()]));
    }

    public static void setUpVisible(boolean visible) {
        if (instance != null) {
            instance.upButton.setVisible(visible);
        }
    }

    public static void setDanhVisible(boolean visible) {
        if (instance != null) {
            instance.danhButton.setVisible(visible);
        }
    }

    public enum TypeButton {
        danh, chung, cup, thiep
    }

    public void showTurn(int turn) {
        // Turns 0 to 5 show "txt_turn1" to "txt_turn6" (turn 2 gives "txt_turn3"); any turn above
        // 5 shows "txt_ketqua".
        ActorUtils.setImage(turnLabel, LocalizedAssets.get(turn > 5 ? "txt_ketqua" : "txt_turn" + (turn + 1)));
        turnLabel.setPosition(BaseScreen.screenWidth - 20, 20, Align.bottomRight);
        setTurnVisible(true);
        // Snaps to zero scale, then grows back to full size over 0.5 s with a swing-out ease.
        turnLabel.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.5f, Interpolation.swingOut)));
    }

    public void updateBetLabel() {
        // The amount is read from BetPopup.getBet() on each call, so this must run again after the
        // bet changes.
        ActorUtils.setText(betLabel, Language.translate("MỨC CƯỢC") + ": " + MoneyFormat.format(BetPopup.getBet()));
    }

    public void setTurnVisible(boolean visible) {
        turnLabel.setVisible(visible);
    }

    @Override
    public void hide() {
        // Resetting created lets the next open() build a new screen; pending group animations are
        // cleared before the children are removed.
        created = false;
        infoGroup.clearActions();
        buttonGroup.clearActions();
        infoGroup.clearChildren();
        buttonGroup.clearChildren();
        super.hide();
    }
}
