/*
 * Builds the 52-card deck, stores itself in the static instance, and looks cards up by identity or
 * by equal rank and suit.
 */
package card.game;

import com.badlogic.gdx.utils.Array;

public class Deck {
    public static Deck instance;
    public Array<Card> cards;

    public Deck() {
        instance = this;
        cards = new Array<>();
        // 52 cards: ranks 1..13, each in all four suits
        int rankIndex = 0;
        int suitIndex = -1;
        for (int i = 0; i < 52; ++i) {
            ++suitIndex;
            // suitIndex wraps 0..3 and each wrap bumps rankIndex, so i=0 gives (1, BICH), i=4
            // gives (2, BICH) and i=51 gives (13, CO).
            if ((suitIndex %= 4) == 0) {
                ++rankIndex;
            }
            cards.add(new Card(rankIndex, Card.Suit.values()[suitIndex]));
        }
    }

    public int indexOf(Card card) {
        return cards.indexOf(card, false);
    }

    public int indexOfEquivalent(Card source) {
        for (Card candidate : cards) {
            if (Card.compareByRank(source, candidate) == 0) {
                return indexOf(candidate);
            }
        }
        return -1;
    }
}
