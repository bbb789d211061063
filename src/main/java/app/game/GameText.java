/*
 * Supplies the game's hand and result labels in Vietnamese or English. Each getter pairs one label
 * in each language, and localize chooses between them on every call from
 * Translator.currentLanguage, so a language switch takes effect on the next call.
 */
package app.game;

import app.Translator;

public class GameText {

    public static String getFirst() {
        return localize("Chưng","First");
    }

    public static String getSecond() {
        return localize("Xổ","Second");
    }

    public static String getSteal() {
        return localize("Cúp","Steal");
    }

    public static String getBurnt() {
        return localize("CHÁY ÁT","BURNT");
    }

    public static String getDouble() {
        return localize("ĐÚP","DOUBLE");
    }

    public static String getJackpot() {
        return localize("TỚI TRẮNG","JACKPOT");
    }

    public static String getOut() {
        return localize("VĂNG TÙNG","OUT");
    }

    public static String getVictory() {
        return localize("CHIẾN THẮNG","VICTORY");
    }

    public static String getWin() {
        return localize("THẮNG","WIN");
    }

    public static String getLose() {
        return localize("THUA","LOSE");
    }

    public static String localize(String vietnamese, String english) {
        // Every language other than vi gets the English text.
        if(Translator.currentLanguage != Translator.Language.vi) {
            return english;
        }

        return vietnamese;
    }

}
