/*
 * A playing card that has a rank and a suit, two ways to order cards, and a set of optional
 * callbacks through which game logic tells whatever shows the card about changes. Each setter
 * holds one listener of its kind and replaces the one set before it. Each notify method passes its
 * arguments to that listener and does nothing when no listener is set. Suit text comes from two
 * arrays that are indexed by the CardType ordinal.
 */
package gameLogic.model;

import calmeVo.Language;

public class CardModel {
    public interface SelectListener {
        void onSelect(boolean b);
    }

    public interface HighlightListener {
        void onHighlight(boolean b);
    }

    public interface FinishListener {
        void onFinish();
    }

    public interface ScoreListener {
        void onScore(int score);
    }

    public interface PairListener {
        void onPair(int index1, int index2);
    }

    public interface ResetListener {
        void onReset();
    }

    public interface ClearListener {
        void onClear();
    }

    public interface ShowListener {
        void onShow(boolean show);
    }

    /**
     * The order of the constants is the suit tiebreak in both comparators and the index into both
     * suit arrays, and GameModel saves suit.ordinal(). Reordering the constants therefore changes
     * sorting, text and the meaning of saved data.
     */
    public enum CardType {
        BICH, CHUON, RO, CO
    }

    /**
     * Parallel to CardType: entry k belongs to the constant whose ordinal is k.
     */
    private static String[] suitLabels = new String[]{"Bích", "Chuồn", "Rô", "Cơ"};
    private static String[] suitCodes = new String[]{"SPADE", "CLUB", "DIAMOND", "HEART"};

    /**
     * Rank 1 is the ace. It is low in compareByRank and counts as 14 in value().
     */
    public int rank;
    public CardType suit;

    SelectListener selectListener;
    PairListener pairListener;
    ScoreListener scoreListener;
    HighlightListener highlightListener;
    FinishListener finishListener;
    ResetListener resetListener;

    /**
     * Compares rank first, with the ace low, and breaks ties by suit ordinal. Example: ace (rank
     * 1) against king (13) gives -1.
     */
    public static int compareByRank(CardModel a, CardModel b) {
        if (a.rank == b.rank) {
            if (a.suit.ordinal() < b.suit.ordinal()) return -1;
            else if (a.suit.ordinal() > b.suit.ordinal()) return 1;
            else return 0;
        } else if (a.rank > b.rank) return 1;
        return -1;
    }

    /**
     * Like compareByRank but uses value(), so the ace ranks high. Example: ace (value 14) against
     * king (13) gives 1. The result is 0 only when both value and suit match.
     */
    public static int compareByValue(CardModel a, CardModel b) {
        if (a.value() == b.value()) {
            if (a.suit.ordinal() < b.suit.ordinal()) return -1;
            else if (a.suit.ordinal() > b.suit.ordinal()) return 1;
            else return 0;
        } else if (a.value() > b.value()) return 1;
        return -1;
    }

    public static String suitCode(CardType suit) {
        return suitCodes[suit.ordinal()];
    }

    public static String suitLabel(CardType suit) {
        // Picks the label by ordinal and returns it after passing it through Language.translate.
        return Language.translate(suitLabels[suit.ordinal()]);
    }

    // An ace counts above the king.
    public int value() {
        return rank == 1 ? 14 : rank;
    }

    public CardModel(int rank, CardType suit) {
        this.rank = rank;
        this.suit = suit;
    }

    public void setPairListener(PairListener listener) {
        this.pairListener = listener;
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public void setHighlightListener(HighlightListener listener) {
        this.highlightListener = listener;
    }

    public void setFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public void setScoreListener(ScoreListener listener) {
        this.scoreListener = listener;
    }

    public void setResetListener(ResetListener listener) {
        this.resetListener = listener;
    }

    /**
     * GameModel sends states 0, 1 and 2 through this listener, for winning, placed and played
     * cards.
     */
    public static interface StateListener {
        void onState(int state);
    }

    StateListener stateListener;

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    ClearListener clearListener;

    public void setClearListener(ClearListener listener) {
        this.clearListener = listener;
    }

    ShowListener showListener;

    public void setShowListener(ShowListener listener) {
        this.showListener = listener;
    }

    public void notifyHighlight(boolean b) {
        if (highlightListener != null) {
            highlightListener.onHighlight(b);
        }
    }

    public void notifyFinish() {
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    public void notifyScore(int index) {
        if (scoreListener != null) {
            scoreListener.onScore(index);
        }
    }

    /**
     * Passes its two ints to onPair unchanged, in the same order.
     */
    public void notifyPair(int rank, int suit) {
        if (pairListener != null) {
            pairListener.onPair(rank, suit);
        }
    }

    public void notifyReset() {
        if (resetListener != null) {
            resetListener.onReset();
        }
    }

    public void notifySelect(boolean b) {
        if (selectListener != null) {
            selectListener.onSelect(b);
        }
    }

    public void notifyState(int state) {
        if (stateListener != null) {
            stateListener.onState(state);
        }
    }

    public void notifyClear() {
        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    public void notifyShow(boolean b) {
        if (showListener != null) {
            showListener.onShow(b);
        }
    }
}
