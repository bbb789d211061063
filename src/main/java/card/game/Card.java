package card.game;

import app.Translator;

public class Card {
    public int rank;
    public Suit suit;
    public static String[] suitNamesVi;
    public static String[] suitNames;
    public SelectListener rankListener;
    public DeckListener deckListener;
    public MoveListener moveListener;
    public FlipListener flipListener;
    public RankListener turnListener;
    public TurnListener selectListener;
    public DoneListener doneListener;
    public ResetListener resetListener;
    public EndListener endListener;

    public Card(int r, Suit s) {
        rank = r;
        suit = s;
    }

    /**
     * Orders by rank with Ace as 1, the lowest; equal ranks are ordered by suit ordinal, so 0 only
     * when rank and suit both match.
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
     * Same as compareByRank but uses value(), so an Ace sorts above a King.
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
        // Indexed by Suit ordinal, so this array must stay in the enum's declaration order.
        return suitNames[s.ordinal()];
    }

    public static String vietnameseSuitName(Suit s) {
        return Translator.translate(suitNamesVi[s.ordinal()]);
    }

    // Ace (rank 1) counts as the highest value
    public int value() {
        int r = rank;
        if (r == 1) {
            return 14;
        }
        return r;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public void setFlipListener(FlipListener listener) {
        flipListener = listener;
    }

    public void setSelectListener(SelectListener listener) {
        // Setter names do not match the fields they fill: this one sets rankListener,
        // setRankListener sets turnListener and setTurnListener sets selectListener; the fire
        // methods follow the fields.
        rankListener = listener;
    }

    public void setResetListener(ResetListener listener) {
        resetListener = listener;
    }

    public void setDeck(DeckListener listener) {
        deckListener = listener;
    }

    public void setEndListener(EndListener listener) {
        endListener = listener;
    }

    public void setRankListener(RankListener listener) {
        turnListener = listener;
    }

    public void setDoneListener(DoneListener listener) {
        doneListener = listener;
    }

    public void setTurnListener(TurnListener listener) {
        selectListener = listener;
    }

    /**
     * Every fire method does nothing when its listener is unset.
     */
    public void fireSelectChanged(boolean selected) {
        if (rankListener != null) {
            rankListener.onSelect(selected);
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

    public void fireMove(int fromIndex, int toIndex) {
        if (moveListener != null) {
            moveListener.onMove(fromIndex, toIndex);
        }
    }

    public void fireEnd() {
        if (endListener != null) {
            endListener.onEnd();
        }
    }

    public void fireFlip(boolean faceDown) {
        if (flipListener != null) {
            flipListener.onFlip(faceDown);
        }
    }

    public void fireRank(int deckIndex) {
        if (turnListener != null) {
            turnListener.onRank(deckIndex);
        }
    }

    public void fireDone() {
        if (doneListener != null) {
            doneListener.onDone();
        }
    }

    public void fireTurn(boolean facingDown) {
        if (selectListener != null) {
            selectListener.onTurn(facingDown);
        }
    }

    static {
        // Both name arrays follow Suit order; vietnameseSuitName passes the entry through
        // Translator.translate, englishSuitName does not.
        suitNamesVi = new String[]{"B\u00EDch", "Chu\u1ED3n", "R\u00F4", "C\u01A1"};
        suitNames = new String[]{"SPADE", "CLUB", "DIAMOND", "HEART"};
    }

    public interface FlipListener {
        void onFlip(boolean faceDown);
    }

    public interface DoneListener {
        void onDone();
    }

    public interface DeckListener {
        void onDeckChanged(int deckIndex);
    }

    public interface MoveListener {
        void onMove(int fromIndex, int toIndex);
    }

    public interface TurnListener {
        void onTurn(boolean facingDown);
    }

    public interface ResetListener {
        void onReset();
    }

    public interface RankListener {
        void onRank(int deckIndex);
    }

    public interface EndListener {
        void onEnd();
    }

    public interface SelectListener {
        void onSelect(boolean selected);
    }

    /**
     * Declaration order is used as the suit tiebreak in both comparators and as the index into the
     * name arrays, so reordering changes card ordering.
     */
    public enum Suit {
        BICH,
        CHUON,
        RO,
        CO

    }
}
