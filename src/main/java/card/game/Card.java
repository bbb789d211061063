/*
 * Represents a playing card as a mutable rank and suit, with two static comparators, suit-name
 * lookups and a set of listener hooks. Both comparators order first by a number (the raw rank, or
 * value() where an ace counts as 14) and break ties by Suit ordinal, returning only -1, 0 or 1.
 * Each listener kind has one slot. Its setter replaces whatever was there, and its fire method
 * calls it only when the slot is non-null, so firing with no listener does nothing. The static
 * name tables are indexed by Suit ordinal.
 */
package card.game;

import app.Translator;

public class Card {
    public int rank;
    public Suit suit;
    public static String[] suitNamesVi;
    public static String[] suitNames;
    public SelectListener selectListener;
    public DeckListener deckListener;
    public MoveListener moveListener;
    public FlipListener flipListener;
    public RankListener rankListener;
    public TurnListener turnListener;
    public DoneListener doneListener;
    public ResetListener resetListener;
    public EndListener endListener;

    public Card(int r, Suit s) {
        rank = r;
        suit = s;
    }

    /**
     * Compares the raw rank, so an ace (rank 1) sorts below a 2: ace of CO against 2 of BICH gives
     * -1. Equal ranks fall back to suit order BICH < CHUON < RO < CO.
     */
    public static int compareByRank(Card a, Card b) {
        if (a.rank == b.rank) {
            if (a.suit.ordinal() < b.suit.ordinal()) {
                return -1;
            }
            if (a.suit.ordinal() > b.suit.ordinal()) {
                return 1;
            }
            return 0;
        }
        if (a.rank > b.rank) {
            return 1;
        }
        return -1;
    }

    /**
     * Same scheme as compareByRank but on value(), so ace of BICH against king of CO gives 1 (14 >
     * 13). Deck.indexOfEquivalent uses compareByRank instead.
     */
    public static int compareByValue(Card a, Card b) {
        if (a.value() == b.value()) {
            if (a.suit.ordinal() < b.suit.ordinal()) {
                return -1;
            }
            if (a.suit.ordinal() > b.suit.ordinal()) {
                return 1;
            }
            return 0;
        }
        if (a.value() > b.value()) {
            return 1;
        }
        return -1;
    }

    public static String englishSuitName(Suit s) {
        // Indexes by ordinal, so the array order must stay aligned with the Suit enum. The
        // Vietnamese name below is additionally passed through Translator.
        return suitNames[s.ordinal()];
    }

    public static String vietnameseSuitName(Suit s) {
        return Translator.translate(suitNamesVi[s.ordinal()]);
    }

    // Ace (rank 1) counts as the highest value
    public int value() {
        if (rank == 1) {
            return 14;
        }
        return rank;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public void setFlipListener(FlipListener listener) {
        flipListener = listener;
    }

    public void setSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    public void setResetListener(ResetListener listener) {
        resetListener = listener;
    }

    public void setDeckListener(DeckListener listener) {
        deckListener = listener;
    }

    public void setEndListener(EndListener listener) {
        endListener = listener;
    }

    public void setRankListener(RankListener listener) {
        rankListener = listener;
    }

    public void setDoneListener(DoneListener listener) {
        doneListener = listener;
    }

    public void setTurnListener(TurnListener listener) {
        turnListener = listener;
    }

    /**
     * Every fire method follows this pattern: one listener slot, a null check, and a direct call
     * on the caller's thread.
     */
    public void fireSelectChanged(boolean selected) {
        if (selectListener != null) {
            selectListener.onSelect(selected);
        }
    }

    public void fireReset() {
        if (resetListener != null) {
            resetListener.onReset();
        }
    }

    public void fireDeckChanged(int deckIndex) {
        if (deckListener != null) {
            deckListener.onDeckChanged(deckIndex);
        }
    }

    public void fireMove(int seat, int row) {
        if (moveListener != null) {
            moveListener.onMove(seat, row);
        }
    }

    public void fireEnd() {
        if (endListener != null) {
            endListener.onEnd();
        }
    }

    public void fireFlip(boolean immediate) {
        if (flipListener != null) {
            flipListener.onFlip(immediate);
        }
    }

    public void fireRank(int colorIndex) {
        if (rankListener != null) {
            rankListener.onRank(colorIndex);
        }
    }

    public void fireDone() {
        if (doneListener != null) {
            doneListener.onDone();
        }
    }

    public void fireTurn(boolean faceUp) {
        if (turnListener != null) {
            turnListener.onTurn(faceUp);
        }
    }

    static {
        // Both arrays hold four entries in the same order as the Suit constants, which the ordinal
        // lookups above depend on.
        suitNamesVi = new String[]{"B\u00EDch", "Chu\u1ED3n", "R\u00F4", "C\u01A1"};
        suitNames = new String[]{"SPADE", "CLUB", "DIAMOND", "HEART"};
    }

    public interface FlipListener {
        void onFlip(boolean immediate);
    }

    public interface DoneListener {
        void onDone();
    }

    public interface DeckListener {
        void onDeckChanged(int deckIndex);
    }

    public interface MoveListener {
        void onMove(int seat, int row);
    }

    public interface TurnListener {
        void onTurn(boolean faceUp);
    }

    public interface ResetListener {
        void onReset();
    }

    public interface RankListener {
        void onRank(int colorIndex);
    }

    public interface EndListener {
        void onEnd();
    }

    public interface SelectListener {
        void onSelect(boolean selected);
    }

    /**
     * Declaration order fixes the comparators' tie-break order and each suit's index into the name
     * tables.
     */
    public enum Suit {
        BICH,
        CHUON,
        RO,
        CO

    }
}
