/*
 * Builds the setup popup where the player picks a bet level and a player count before starting a
 * game. Bet state is static and shared: betIndex is the saved, affordable level, and
 * selectedBetIndex is the last level clicked. betIndex is persisted as index_bet and the player
 * count as num_Player. checkBet decides affordability and writes the warning, loadBetIndex lowers
 * the saved level to fit the money, and setBet moves the visible overlay that marks the chosen
 * level.
 */
package app.game2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import app.game.GameConfig;

import app.ActorEffects;
import app.Assets;
import app.Colors;
import app.FontManager;
import app.NumberFormatter;
import app.Popup;
import app.Prefs;
import app.Translator;
import app.UiFactory;
import app.UiUtils;
import app.game.board.GameTable;
import card.profile.PlayerProfile;
import app.game.panel.MainMenuScreen;

public class GameSetup extends Popup {
    /**
     * Stake of the saved level; index 2 gives 20000.
     */
    public static int currentBet() {
        return betLevels[betIndex];
    }

    /**
     * Returns the stake at selectedBetIndex, not the index itself.
     */
    public static int selectedBetIndex() {
        return betLevels[selectedBetIndex];
    }

    public static int playerCount;
    /**
     * Read from Prefs when the class is first loaded; loadBetIndex may lower it later.
     */
    public static int betIndex = Prefs.getInt("index_bet", 0);
    public static int selectedBetIndex = betIndex;
    /**
     * Six levels, matching the six cells built in buildUi and the images money0 to money5;
     * requiredMoney runs from 50000 up to 2000000.
     */
    public static int[] betLevels = {5000, 10000, 20000, 50000, 100000, 200000};
    public static Image closeButton;
    /**
     * Set by the constructor so the static helpers can reach the live popup's labels; it stays
     * null until the first GameSetup is built.
     */
    public static GameSetup instance;

    public GameSetup() {
        instance = this;
        buildUi();
    }

    public static void refreshMoneyLabel() {
        // Guarded because this can run before any popup or its label exists.
        if (instance != null && instance.titleLabel != null) {
            instance.titleLabel.setText(Translator.translate("TIỀN HIỆN CÓ") + ": $" + NumberFormatter.formatWithCommas(PlayerProfile.getMoney()));
        }
    }

    public static void open() {
        new GameSetup();
    }

    /**
     * If the saved level is no longer affordable, pick the level just below the first one whose
     * requirement is more than the current money. Example: money 300000 stops at i=2 (level 3
     * needs 500000), giving level 2. If money reaches every requirement up to the top,
     * betIndex is left unchanged.
     */
    public static void loadBetIndex() {
        // Fall back to the highest bet level the current money can afford
        if (!checkBet(betIndex)) {
            // Stops one short of the last index because each step compares against the next level,
            // i + 1.
            for (int i = 0; i < betLevels.length - 1; i++) {
                if (PlayerProfile.getMoney() < requiredMoney(i + 1)) {
                    betIndex = i;
                    break;
                }
            }
        }
        // Written even when betIndex is unchanged, so the stored value matches the level settled
        // on.
        Prefs.putInt("index_bet", betIndex);
        selectedBetIndex = betIndex;
        // Called only to refresh the warning label for the settled level; the result is ignored.
        checkBet(selectedBetIndex);
    }

    // A bet level needs ten times its stake
    public static int requiredMoney(int i) {
        // Index 3 needs 50000 * 10 = 500000.
        return betLevels[i] * 10;
    }

    /**
     * Level 0 is always allowed regardless of money. Also writes or clears the warning text, which
     * always names selectedBetIndex, not i.
     */
    public static boolean checkBet(int i) {
        boolean isSatisfied = (i == 0 || PlayerProfile.getMoney() >= requiredMoney(i));
        // With no popup built, only the boolean is computed.
        if (instance != null) {
            UiUtils.setLabelText(instance.warningLabel, isSatisfied ? "" :
                    Translator.translate("BẠN CẦN") + Colors.formatRed(" $" + NumberFormatter.formatPositiveCommas(requiredMoney(selectedBetIndex))) + " " + Translator.translate("ĐỂ CHƠI MỨC CƯỢC") + " " + Colors.formatRed(NumberFormatter.formatAbbreviated(betLevels[selectedBetIndex])));
        }
        return isSatisfied;
    }

    public Actor startButton;

    public Label warningLabel;
    public Label titleLabel;
    public Image selectedBetButton;

    private void onClose() {
        this.hide();
    }

    private void onBetClicked(int i, Image b) {
        setBet(i, b, false);
        Money.checkEnoughMoney(false);
    }

    private void decreasePlayers(Label label) {
        changePlayers(label, false);
    }

    private void increasePlayers(Label label) {
        changePlayers(label, true);
    }

    private void onStart() {
        // A game starts only with money of at least GameConfig.moneyDefault; otherwise
        // Money.checkOutOfMoney runs and this popup stays open.
        if (PlayerProfile.getMoney() >= GameConfig.moneyDefault) {
            this.hide();
            // Both this popup and the main menu are hidden before GameScreen.create. Seat states
            // are then cleared before startNewGame(false), whereas ContinueDialog's resume path
            // skips the clear and passes true.
            MainMenuScreen.instance.hide();
            GameScreen.create();
            GameTable.clearSeatStates();
            GameTable.instance.startNewGame(false);
        } else {
            Money.checkOutOfMoney();
        }
    }

    /**
     * With initialize, only marks the saved level's button as checked and remembers it. Otherwise
     * an unaffordable click updates selectedBetIndex and the warning but keeps the old button and saved
     * index.
     */
    public final void setBet(int i, Image button, boolean initialize) {
        // An overlay's visibility is the selection marker: only the cell for betIndex shows it,
        // and that overlay becomes selectedBetButton.
        if (initialize) {
            button.setVisible(betIndex == i);
            if (betIndex == i) {
                selectedBetButton = button;
            }
        } else {
            selectedBetIndex = i;
            if (checkBet(selectedBetIndex)) {
                // Clicking the level that is already chosen stops here, after checkBet has cleared
                // any warning.
                if (selectedBetButton == button) return;
                betIndex = i;
                Prefs.putInt("index_bet", betIndex);
                // Relies on the initializing calls having set selectedBetButton to the overlay for
                // betIndex.
                selectedBetButton.setVisible(false);
                selectedBetButton = button;
                button.setVisible(true);
            }
        }
    }

    public final void buildUi() {
        // Kept in a static field, so it refers to the most recently built popup.
        closeButton = UiFactory.createNamedImageSized("btX", screenWidth - 70, screenHeight - 65, Align.topRight, content);
        ActorEffects.addButtonEffect(closeButton, this::onClose);

        Table betTable = UiFactory.createEmptyBox(screenWidth / 2, screenHeight / 2, Align.center, 500, 250, content);

        // The widgets stack upward from the bet table: the title sits above its top, the
        // txtMucCuoc image above the title, and the warning above that image.
        titleLabel = UiFactory.createLabel(FontManager.fontUi, "", Align.center, Color.valueOf("#ffff33"), 1.6f, screenWidth / 2, betTable.getY(Align.top), Align.bottom, screenWidth, 100, content);

        Actor betButtonBg = UiFactory.createNamedImageSized(Assets.resolvePath("txtMucCuoc"), screenWidth / 2, titleLabel.getY(Align.top), Align.bottom, content);

        warningLabel = UiFactory.createLabel(FontManager.fontUi, " ", Align.center, Color.ORANGE, 1.0f, screenWidth / 2, betButtonBg.getY(Align.top), Align.bottom, screenWidth - 10, 60, content);

        // The warning label must exist before loadBetIndex, since checkBet writes the warning into
        // it, and loadBetIndex must come before the cells, which mark the level it settles on.
        refreshMoneyLabel();

        loadBetIndex();

        // Each of the six cells holds an overlay and a money icon; the icon takes the click, and
        // the overlay is what setBet shows or hides.
        for (int i = 0; i < 6; i++) {
            Group cell = new Group();
            cell.setSize(150, 130);

            Image betOverlay = UiFactory.createNamedImageSized("overlay_betMoney", cell.getWidth() / 2, cell.getHeight() / 2, Align.center, cell);
            UiUtils.setScale(betOverlay, 1.05f);

            Image moneyIcon = UiFactory.createNamedImageSized("money" + i, betOverlay.getX(Align.center), betOverlay.getY(Align.center), Align.center, cell);

            betTable.add(cell);
            // Ends the first row after the third cell, giving a 3 by 2 grid.
            if (i == 2) {
                betTable.row();
            }
            setBet(i, betOverlay, true);
            // Copies i into an effectively final local so the lambda can capture it.
            int index = i;
            ActorEffects.addButtonEffect(moneyIcon, () -> onBetClicked(index, betOverlay));
        }

        // The player-count row sits below the bet table, with the minus and plus buttons placed
        // against the left and right edges of the value label.
        Actor playerCountTitle = UiFactory.createLocalizedLabelWith("SỐ NGƯỜI CHƠI", Color.WHITE, 1.3f, screenWidth / 2 - 165, betTable.getY(Align.bottom) - 5, Align.top, 400, 70, content);

        Label playerCountValue = UiFactory.createFontLabelWith(playerCount + "", Color.WHITE, 1.5f, playerCountTitle.getX(Align.right) + 50, playerCountTitle.getY(Align.center), Align.left, 200, playerCountTitle.getHeight(), content);

        Image decreaseBtn = UiFactory.createNamedImageAt("btSub", playerCountValue.getX(Align.left), playerCountValue.getY(Align.center), Align.right, 39, 59, content);

        Image increaseBtn = UiFactory.createNamedImageAt("btPlus", playerCountValue.getX(Align.right), playerCountValue.getY(Align.center), Align.left, 39, 59, content);

        ActorEffects.addButtonEffect(decreaseBtn, () -> decreasePlayers(playerCountValue));
        ActorEffects.addButtonEffect(increaseBtn, () -> increasePlayers(playerCountValue));

        startButton = UiFactory.createNamedImageSized(Assets.resolvePath("btVanMoi"), screenWidth / 2, playerCountTitle.getY(Align.bottom) - 20, Align.top, content);
        ActorEffects.addButtonEffect(startButton, this::onStart);
    }

    public final void changePlayers(Label label, boolean increasing) {
        // Keeps playerCount within 2 to 6; a click at either bound changes nothing and stores
        // nothing.
        if (increasing && playerCount >= 6 || !increasing && playerCount <= 2) return;
        playerCount += increasing ? 1 : -1;
        Prefs.putInt("num_Player", playerCount);
        label.setText("" + playerCount);
    }

    static {
        // Defaults to 6 when nothing is stored; runs once, when the class loads.
        playerCount = Prefs.getInt("num_Player", 6);
    }
}
