/*
 * Keeps the player's money, avatar key and name in Prefs and mirrors them into static fields and
 * on-screen widgets. Each setter writes Prefs first and then pushes the value to the main menu,
 * the game table's seat 0 and, for names, the leaderboard row.
 */
package card.profile;

import app.ads.AppGame;
import app.NumberFormatter;
import app.Platform;
import app.Prefs;
import app.game.board.GameTable;
import card.game.CardTable;
import app.game2.GameSetup;
import app.game.panel.LeaderboardPopup;
import app.game.panel.MainMenuScreen;
import app.game.GameConfig;

public class PlayerProfile {
    public static String moneyKey = "money";
    /**
     * Read once when the class loads, falling back to ava_0; later changes go through setAvatar.
     */
    public static String avatarKey = Prefs.getString("nameAvatar", "ava_0");
    public static String playerName;

    static {
        PlayerProfile.playerName = Prefs.getString("namePlayerMain", "You");
        // A stored name equal to this one literal is shown as the default You instead.
        if (PlayerProfile.playerName.equals("B\u1EA1n")) {
            PlayerProfile.playerName = "You";
        }
    }

    public static long getMoney() {
        return Prefs.getLong(PlayerProfile.moneyKey, GameConfig.moneyDefault);
    }

    public static long clampMoney(long money) {
        // Only a lower bound is applied: anything below GameConfig.moneyMin becomes moneyMin, and
        // larger values pass through unchanged.
        if (money < GameConfig.moneyMin) {
            return GameConfig.moneyMin;
        }
        return money;
    }

    public static void saveMoney(long value) {
        // Clamping first means Prefs, the labels and the seat chips all receive the same bounded
        // value.
        value = PlayerProfile.clampMoney(value);
        Prefs.putLong(PlayerProfile.moneyKey, value);
        PlayerProfile.refreshMoneyView();
        GameSetup.refreshMoneyLabel();
        // Each link is checked, so saving money with no card table running skips this sync.
        if (CardTable.instance != null && CardTable.instance.activePlayers != null && CardTable.instance.activePlayers.size > 0 && CardTable.instance.activePlayers.get(0).scoreTracker != null) {
            CardTable.instance.activePlayers.get(0).scoreTracker.chips = value;
        }
        if (GameTable.instance != null) {
            // Unlike the branch above, only the instance is checked, so seats[0] and its
            // ownPanel must exist whenever GameTable.instance is set.
            GameTable.instance.seats[0].ownPanel.setCoins(value);
        }
        AppGame.ads.onMoneyChanged("", value);
    }

    public static void refreshMoneyView() {
        Platform.runSafely(() -> Platform.setLabelText(MainMenuScreen.instance.moneyLabel, NumberFormatter.formatPositiveCommas(PlayerProfile.getMoney())));
    }

    public static void setAvatar(String selected) {
        PlayerProfile.avatarKey = selected;
        Prefs.putString("nameAvatar", selected);
        Platform.runSafely(() -> Platform.placeStringSized(MainMenuScreen.instance.avatarImage, PlayerProfile.avatarKey, 80, 80));
        Platform.runSafely(() -> Platform.placeString(GameTable.instance.seats[0].ownPanel.avatar, PlayerProfile.avatarKey));
        try {
            // Failures from the leaderboard are caught and dropped; by then the key is already
            // saved to Prefs.
            LeaderboardPopup.setMyAvatar(PlayerProfile.avatarKey);
        } catch (Exception ignored) {
        }
    }

    public static void setPlayerName(String value) {
        PlayerProfile.playerName = value;
        Prefs.putString("namePlayerMain", value);
        Platform.runSafely(() -> Platform.setLabelText(MainMenuScreen.instance.nameLabel, PlayerProfile.playerName));
        Platform.runSafely(() -> Platform.setLabelText(GameTable.instance.seats[0].ownPanel.nameLabel, PlayerProfile.playerName));
        Platform.runSafely(() -> Platform.setLabelText(LeaderboardPopup.myRow.nameLabel, PlayerProfile.playerName));
    }
}
