/*
 * Turns serialized card lists into Card objects taken from the shared deck. A list string is its
 * first character followed by comma-separated "a|b" pairs. The class also formats money amounts.
 */
package app.game;

import com.badlogic.gdx.utils.Array;

import card.game.Card;
import card.game.Deck;

public class CardParser {

    /**
     * Builds a probe Card from the two numbers and returns the card in Deck.instance.cards that
     * matches it by rank, so callers get shared deck instances, or null when none matches.
     * Non-numeric input throws NumberFormatException, and a second number outside Card.Suit's
     * range throws ArrayIndexOutOfBoundsException.
     */
    public static Card parseCard(String suit, String value) {
        int s = Integer.parseInt(suit);
        int v = Integer.parseInt(value);

        Card cc = new Card(s, Card.Suit.values()[v]);

        for (Card _c : Deck.instance.cards) {
            if (Card.compareByRank(_c, cc) == 0) {
                return _c;
            }
        }
        return null;
    }

    /**
     * Example: "#1|2,3|0" loses its first character, giving the entries "1|2" and "3|0", each
     * parsed and appended in order. A string of two characters or fewer adds nothing.
     */
    public static void parseCards(String data, Array<Card> cardArray) {

        if(data.length()<=2) return;

        data = data.substring(1, data.length());

        String[] arr = data.split(",");
        int len = arr.length;
        int[] v = new int[len];

        for (int i = 0; i < len; i++) {
            String[] info = arr[i].split("\\|");
            cardArray.add(parseCard(info[0], info[1]));
        }
    }

    /**
     * Uses the same format as parseCards but writes entry i into slot i, so the array must have at
     * least as many slots as there are entries.
     */
    public static void parseCardArray(String data, Card[] cardArray) {

        if(data.length()<=2) return;

        data = data.substring(1, data.length());

        String[] arr = data.split(",");
        int len = arr.length;
        int[] v = new int[len];

        for (int i = 0; i < len; i++) {
            String[] info = arr[i].split("\\|");
            cardArray[i] = parseCard(info[0], info[1]);
        }
    }

    /**
     * There is no digit grouping: 1500000 gives "$1500000".
     */
    public static String formatMoney(long money) {
        return "$" + money;
    }
}
