/*
 * Holds and drives one card game over six seats. reset picks the first GameConfig.playerCount
 * seats as active and reshuffles; it must run before startDeal, because activePlayers is empty
 * after construction. startDeal queues timed dealCard actions on GameView.stage and then
 * startPlaying. finishRound updates the card views and calls resumeTurn after a delay. Views learn
 * of changes only through CardModel notify calls and the start and end listeners. saveState and
 * loadState share Prefs key names and encodings, so they must change together.
 */
package gameLogic.model;

import util.Tasks;
import util.Prefs;

import logging.ErrorLog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import calmeVo.GAudio;

import gameLogic.view.GameView;

import config.GameConfig;

import base.Platform;
import base.Storage;

import serial.CardCodec;

import bot.BotCardListener;

public class GameModel {
    public static GameModel instance;

    public interface StartListener {
        void onStart();
    }

    public interface EndListener {
        void onEnd();
    }

    public enum GameState {
        START, PLAYING, PAUSED, OVER
    }

    public enum LoaiAnTrang {
        KHONGANTRANG, NHOHONSAU, TUQUY, CUNGCHAT
    }

    public enum LoaiWin {
        ANTRANG, DUP, BINHTHUONG
    }

    enum LoaiChiaBai {
        BINHTHUONG, BAIDEPVUA, BAIDEPCUC
    }

    /**
     * Read from Prefs at construction, but the constructor then calls setHostIndex(0) while
     * activePlayers is still empty, which stores 0.
     */
    public int hostIndex = Prefs.getInt("Host", 0);
    public boolean started = false;
    public Array<CardModel> deck;
    public GameState state;
    public Array<Seat> players;
    public Array<Seat> activePlayers;
    public int turnPlayer;
    public int roundPlay, turnInRound;

    public Array<CardModel> playedCards, placedCards;

    /**
     * Six slots indexed by roundPlay and filled by recordWinner. saveState stops at the first
     * null, so filled slots must run without gaps from slot 0.
     */
    public Seat[] roundWinners;
    public CardModel[] winningCards;

    /**
     * Seats 1 to 5 share one BotCardListener and seat 0 gets none. Only later calls to reset fill
     * activePlayers.
     */
    public GameModel() {
        instance = this;
        Deck initialDeck = new Deck();
        deck = new Array<CardModel>();
        deck.addAll(initialDeck.cards);
        deck.shuffle();
        state = GameState.START;
        players = new Array<>();
        activePlayers = new Array<>();
        BotCardListener cardListener = new BotCardListener();
        for (int i = 0; i < 6; i++) {
            Seat seat = new Seat(this);
            if (i != 0) {
                seat.setCardListener(cardListener);
            }
            players.add(seat);
            seat.index = i;
        }
        setHostIndex(0);
        turnPlayer = hostIndex;
        roundPlay = 0;
        turnInRound = 0;
        playedCards = new Array<>();
        placedCards = new Array<>();
        roundWinners = new Seat[6];
        winningCards = new CardModel[6];
    }

    /**
     * An exchange sort that swaps whenever a later card should come first. With assending true,
     * any later card of higher value moves forward, so the highest comes first; with false, the
     * lowest comes first. Example: values 5, 14, 9 with true end as 14, 9, 5. Equal values are
     * ordered by suit ordinal.
     */
    public static void sortCards(Array<CardModel> array, boolean assending) {
        if (array == null) return;
        if (array.size == 0) return;
        for (int i = 0; i < array.size - 1; i++) {
            for (int j = i + 1; j < array.size; j++) {
                CardModel card1 = array.get(i);
                CardModel card2 = array.get(j);
                if (assending) {
                    if (CardModel.compareByValue(card1, card2) < 0) {
                        swapCards(array, card1, card2);
                    }
                } else {
                    if (!assending) {
                        if (CardModel.compareByValue(card1, card2) > 0) {
                            swapCards(array, card1, card2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds both cards by indexOf with identity false. That uses equals, which CardModel does not
     * override, so both card objects must be in the array.
     */
    public static void swapCards(Array<CardModel> array, CardModel a, CardModel b) {
        int indexA = array.indexOf(a, false);
        int indexB = array.indexOf(b, false);
        array.set(indexA, b);
        array.set(indexB, a);
    }

    /**
     * index is the seat offset from the host and i is the running deal number. Queued actions that
     * run while started is false do nothing.
     */
    private void dealCard(int index, Array deckCopy, int i) {
        if (!started) {
            return;
        }
        Seat seat = activePlayers.get((hostIndex + index) % activePlayers.size);
        CardModel card;
        // Seat 0 takes the preselected cards in order, its n-th card being deckCopy[n], while any
        // remain. Every other deal comes off the deck.
        if (seat.index == 0 && deckCopy.size > seat.hand.size) {
            card = (CardModel) deckCopy.get(seat.hand.size);
        } else {
            card = drawCard();
        }
        seat.addCard(card);
        card.notifyFinish();
        // Plays the card sound on deals 0, 6, 12 and so on.
        if (i % 6 == 0) {
            GAudio.playCardSound();
        }
    }

    private void startPlaying() {
        if (!started) {
            return;
        }
        state = GameState.PLAYING;
        GameModel.this.notifyStart();
        GameView.setInputEnabled(false);
    }

    /**
     * Once roundPlay reaches 4, each unfinished seat whose first or second held card is among the
     * played or placed cards is resumed, and seat 0 also has its hand highlight cleared. A hand
     * with fewer than two cards makes get throw; the exception is caught and logged, and later
     * seats are skipped.
     */
    private void resumeTurn() {
        if (roundPlay >= 4) {
            Array<CardModel> array = new Array<>();
            array.addAll(playedCards);
            array.addAll(placedCards);
            try {
                for (Seat seat : activePlayers) {
                    if (seat.finished || (!array.contains(seat.hand.get(0), false) && !array.contains(seat.hand.get(1), false))) {
                        continue;
                    }
                    seat.resume();
                    if (seat.index == 0) {
                        for (CardModel card : seat.hand) {
                            card.notifyHighlight(false);
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLog.instance.log("TryCatch: UpdateViewResume: " + e.getMessage());
            }
        }
        state = GameState.PLAYING;
        notifyEnd();
    }

    public int countActive() {
        int result = 0;
        for (Seat seat : activePlayers) {
            if (!seat.finished) result++;
        }
        return result;
    }

    /**
     * Hands are ranked first by their LoaiAnTrang ordinal. When both hands are TUQUY, the seat
     * whose sorted hand card at index 2 has the higher value wins. Equal values count as a loss for
     * seat a, so the result is never 0.
     */
    public int compareSeats(Seat a, Seat b) {
        LoaiAnTrang loaiA = classifyHand(a);
        LoaiAnTrang loaiB = classifyHand(b);
        // Type order follows LoaiAnTrang ordinals: KHONGANTRANG, then NHOHONSAU, then TUQUY, then
        // CUNGCHAT as highest.
        int sub = loaiA.ordinal() - loaiB.ordinal();
        if (sub < 0) return -1;
        else if (sub > 0) return 1;
        Array<CardModel> array = new Array<>();
        Array<CardModel> array2 = new Array<>();
        array.addAll(a.hand);
        array2.addAll(b.hand);
        sortCards(array, true);
        sortCards(array2, true);
        // In a six-card hand sorted by value, four cards of one rank sit at positions 0-3, 1-4 or
        // 2-5, and each of these spans index 2. So this compares the values of the two groups of
        // four.
        if (loaiA == LoaiAnTrang.TUQUY) {
            sub = array.get(12 - 10).value() - array2.get(12 - 10).value();

            if (sub < 0) return -1;
            return 1;
        }

        // This compares index 2 of the sorted copies above.
        if ((sub = (array.get(12 - 10).value() - array2.get(12 - 10).value())) < 0) {
            return -1;
        }
        if (sub > 0) {
            return 1;
        }
        // On equal value the lower suit ordinal wins
        if ((sub = array.get(12 - 10).suit.ordinal() - array2.get(12 - 10).suit.ordinal()) < 0) {
            return 1;
        } else return -1;
    }

    /**
     * Ends the round for each active seat and pushes view states: placed cards get 1 and played
     * cards are shown and get 2. Winning cards get 0 afterwards, so a winning card that was also
     * played ends with 0. The lead seat's hand is shown and highlighted, and each card left in the
     * deck is selected.
     */
    public void finishRound() {
        for (Seat a : activePlayers) {
            a.endRound();
        }
        for (CardModel card : placedCards) {
            card.notifyState(1);
        }
        for (CardModel card : playedCards) {
            card.notifyShow(true);
            card.notifyState(2);
        }
        for (CardModel card : winningCards) {
            if (card != null) {
                card.notifyState(0);
            }
        }
        for (CardModel card : activePlayers.get(0).hand) {
            card.notifyShow(true);
            card.notifyHighlight(true);
        }
        for (CardModel card : deck) {
            card.notifySelect(true);
        }
        // resumeTurn runs 0.5 seconds later as an action on GameView.stage.
        Tasks.delay(GameView.stage, 0.5f, () -> resumeTurn());
    }

    /**
     * An index outside the active seats falls back to 0, and the result is saved to Prefs under
     * "Host".
     */
    public void setHostIndex(int index) {
        if (index >= activePlayers.size) {
            index = 0;
        }
        hostIndex = index;
        Prefs.putInt("Host", hostIndex);
    }

    public boolean containsSeat(Seat[] seats, Seat seat) {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == seat) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refills the deck from Deck.shared and clears the round arrays. The host is reset to 0 if it
     * no longer fits the new seat count.
     */
    public void reset() {
        for (Seat seat : players) {
            seat.clear();
        }
        activePlayers.clear();
        for (int i = 0; i < GameConfig.playerCount; i++) {
            activePlayers.add(players.get(i));
        }
        deck.clear();
        deck.addAll(Deck.shared.cards);
        deck.shuffle();
        roundPlay = 0;
        if (hostIndex >= activePlayers.size) {
            setHostIndex(0);
        }
        turnPlayer = hostIndex;
        turnInRound = 0;
        playedCards = new Array<>();
        placedCards = new Array<>();
        roundWinners = new Seat[6];
        winningCards = new CardModel[6];
        state = GameState.START;
    }

    /**
     * Wraps a running count onto a seat position. Example: with 4 active seats, 6 maps to 2.
     * activePlayers must not be empty, or the modulo divides by zero.
     */
    public int seatIndex(int state) {
        return state % activePlayers.size;
    }

    /**
     * Sets started so that the queued deals take effect, then picks favoured cards for seat 0
     * through dealExtraCards.
     */
    public void startDeal() {
        started = true;
        int limit = activePlayers.size * 6;
        int i = deck.size;
        int j = -1;
        Array<CardModel> deckCopy = new Array<>();
        Array<CardModel> seletedCards = dealExtraCards();
        for (CardModel card : seletedCards) {
            // Stores the matching Deck.shared objects rather than the freshly built cards, so that
            // removeAll below can match deck entries.
            deckCopy.add(Deck.shared.cards.get(Deck.shared.indexOfCard(card)));
        }
        deck.removeAll(deckCopy, false);
        // i counts from the deck size taken before the favoured cards were removed. Example: four
        // seats and 52 cards give limit 24; i drops by 4 per pass and stops at 28, so six passes
        // queue 24 deals, six per seat.
        while (i > 52 - limit) {
            for (int index = 0; index < activePlayers.size; index++) {
                final int closureIndex = index;
                final int idx = ++j;
                // Deals are spaced 0.01 s apart in order, starting with the host's seat.
                GameView.stage.addAction(Actions.delay(j * 0.01f, Actions.run(() -> dealCard(closureIndex, deckCopy, idx))));
                --i;
            }
        }
        // Play begins 0.7 s after the last deal. Example: with 24 deals, j is 23, so it begins at
        // 0.93 s.
        GameView.stage.addAction(Actions.delay(j * 0.01f + 0.7f, Actions.run(() -> startPlaying())));
    }

    StartListener startListener;
    EndListener endListener;

    public Seat currentPlayer() {
        return activePlayers.get(turnPlayer);
    }

    public Seat leadPlayer() {
        return activePlayers.get(0);
    }

    public CardModel topPlayedCard() {
        if (playedCards.size == 0) return null;
        return playedCards.peek();
    }

    /**
     * Takes the last card of the deck and returns null when the deck is empty.
     */
    CardModel drawCard() {
        if (deck.size == 0) return null;
        CardModel card = deck.peek();
        deck.removeValue(card, false);
        return card;
    }

    // The more of the last six games were lost, the likelier a favourable deal.
    LoaiChiaBai rollDealType() {
        int wins = GameView.status.countWins(6);
        int lose = 6 - wins;
        Platform.app.log("Ket qua: ", "Thua " + lose + " trong 6 van gan nhat");
        // Math.random gives r in 0..4 here. With 5 or more losses, BAIDEPCUC has a 3 in 5 chance,
        // BAIDEPVUA 1 in 5 and BINHTHUONG 1 in 5. With 3 or 4 losses, BAIDEPVUA has 2 in 3.
        // Otherwise each favoured type has 1 in 5.
        if (lose >= 5) {
            int r = (int) (Math.random() * 5.0);
            if (r >= 2) return LoaiChiaBai.BAIDEPCUC;
            else if (r >= 1) return LoaiChiaBai.BAIDEPVUA;
            else return LoaiChiaBai.BINHTHUONG;
        } else if (lose >= 3) {
            int r = (int) (Math.random() * 3.0);
            if (r >= 1) return LoaiChiaBai.BAIDEPVUA;
            else return LoaiChiaBai.BINHTHUONG;
        } else {
            int r = (int) (Math.random() * 5.0);
            if (r == 0) return LoaiChiaBai.BAIDEPVUA;
            else if (r == 1) return LoaiChiaBai.BAIDEPCUC;
            else return LoaiChiaBai.BINHTHUONG;
        }
    }

    /**
     * The checks run in priority order, so a hand with four of a kind is TUQUY even if all its
     * cards share one suit.
     */
    public LoaiAnTrang classifyHand(Seat seat) {
        if (hasMatchingPairs(seat.hand)) {
            return LoaiAnTrang.TUQUY;
        } else if (isSameSuit(seat.hand)) {
            return LoaiAnTrang.CUNGCHAT;
        } else if (isBelowSix(seat.hand)) {
            return LoaiAnTrang.NHOHONSAU;
        }
        return LoaiAnTrang.KHONGANTRANG;
    }

    /**
     * Compares neighbours only. An empty or one-card list counts as one suit.
     */
    boolean isSameSuit(Array<CardModel> array) {
        for (int i = 0; i < array.size - 1; i++) {
            if (array.get(i).suit != array.get(i + 1).suit) {
                return false;
            }
        }
        return true;
    }

    boolean containsCard(Array<CardModel> array, CardModel a) {
        for (CardModel b : array) {
            if (b.rank == a.rank && b.suit == a.suit) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses value(), so an ace (14) breaks the rule. Example: 2, 3, 4, 5, 2, 3 qualifies.
     */
    boolean isBelowSix(Array<CardModel> array) {
        for (int i = 0; i < array.size; i++) {
            if (array.get(i).value() >= 6) {
                return false;
            }
        }
        return true;
    }

    /**
     * After an ascending sort, equal ranks sit together, so four of one rank fill slots 0-3, 1-4
     * or 2-5. The list needs at least six cards for get(5).
     */
    boolean hasMatchingPairs(Array<CardModel> array) {
        Array<CardModel> copy = new Array<>();
        copy.addAll(array);
        sortCards(copy, false);
        return copy.get(0).rank == copy.get(3).rank || copy.get(1).rank == copy.get(4).rank || copy.get(2).rank == copy.get(5).rank;
    }

    /**
     * Picks the favoured cards that startDeal hands to seat 0. containsCard compares rank and suit
     * against the cards already chosen, so no card repeats. BINHTHUONG gives none, BAIDEPVUA gives
     * two, and BAIDEPCUC gives two to four.
     */
    Array<CardModel> dealExtraCards() {
        Array<CardModel> cards = new Array<>();
        LoaiChiaBai type = rollDealType();
        if (type == LoaiChiaBai.BINHTHUONG) {
            return cards;
        } else if (type == LoaiChiaBai.BAIDEPVUA) {
            for (int i = 0; i < 2; i++) {
                CardModel card;
                do {
                    // Yields rank 11, 12 or 13.
                    int rank = (int) (Math.random() * 3.0 + 11.0);
                    if (rank == 14) rank = 1;
                    int suit = (int) (Math.random() * 4.0);
                    card = new CardModel(rank, CardModel.CardType.values()[suit]);
                } while (containsCard(cards, card));
                cards.add(card);
            }
        } else if (type == LoaiChiaBai.BAIDEPCUC) {
            int count = (int) (Math.random() * 2.0 + 1.0);
            for (int i = 0; i < count; i++) {
                CardModel card;
                do {
                    // Yields 12, 13 or 14, and 14 becomes the ace, rank 1. One or two such cards
                    // are chosen.
                    int rank = (int) (Math.random() * 3.0 + 12.0);
                    if (rank == 14) rank = 1;
                    int suit = (int) (Math.random() * 4.0);
                    card = new CardModel(rank, CardModel.CardType.values()[suit]);
                } while (containsCard(cards, card));
                cards.add(card);
            }
            count = (int) (Math.random() * 2.0 + 1.0);
            for (int i = 0; i < count; i++) {
                CardModel card;
                do {
                    // Yields ranks 9 to 13. These are checked against the high cards already
                    // chosen as well.
                    int rank = (int) (Math.random() * 5.0 + 9.0);
                    int suit = (int) (Math.random() * 4.0);
                    card = new CardModel(rank, CardModel.CardType.values()[suit]);
                } while (containsCard(cards, card));
                cards.add(card);
            }
        }
        return cards;
    }

    public Array<CardModel> collectWinningCards() {
        Array<CardModel> cards = new Array<>();
        for (CardModel card : winningCards) {
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * Mirrors saveState key for key. It reads one set of keys for each active seat, so
     * activePlayers must already hold the saved seat count.
     */
    public void loadState() {
        Storage json = Prefs.store;
        for (int i = 0; i < activePlayers.size; i++) {
            Seat bot = activePlayers.get(i);
            String strA = json.getString("ListHold" + i);
            String strB = json.getString("ListOut" + i);
            CardCodec.readList(strA, bot.hand);
            CardCodec.readList(strB, bot.out);
            if (json.getInt("BiLoai" + i) == 1) {
                bot.highlight(1.0f);
            }
        }
        roundPlay = json.getInt("RoundPlay");
        turnPlayer = json.getInt("TurnPlayer");
        turnInRound = json.getInt("CountTurnInRound");
        hostIndex = json.getInt("HostResume");
        String dStr = json.getString("ListCardDanh");
        CardCodec.readList(dStr, playedCards);
        dStr = json.getString("ListCardThiep");
        CardCodec.readList(dStr, placedCards);
        //ArrayTung
        String arr = json.getString("ArrayTung");
        // An empty string means no round winners were saved.
        if (arr.length() > 0) {
            String[] temp = arr.split(",");
            int size = temp.length;
            int[] arrInt = new int[size];
            for (int i = 0; i < size; i++) {
                arrInt[i] = Integer.parseInt(temp[i]);
            }
            for (int i = 0; i < size; i++) {
                // Saved entries are Seat.index values, used here as positions in activePlayers;
                // these match because reset takes players in order from 0.
                roundWinners[i] = activePlayers.get(arrInt[i]);
            }
        }
        // ArrayCardWin
        CardCodec.readArray(json.getString("ArrayCardWin"), winningCards);
        // Removes held and discarded card objects from the deck with identity false, which
        // compares through equals.
        for (Seat seat : activePlayers) {
            for (CardModel card : seat.hand) {
                deck.removeValue(card, false);
            }
            for (CardModel card : seat.out) {
                deck.removeValue(card, false);
            }
        }
    }

    public void setStartListener(StartListener listener) {
        this.startListener = listener;
    }

    public void setEndListener(EndListener listener) {
        this.endListener = listener;
    }

    /**
     * Each card list is stored as a leading comma then rank|suitOrdinal per card. Example: the ace
     * of BICH and the 10 of CO give ",1|0,10|3". An empty list gives "".
     */
    public void saveState() {
        String[] strA = new String[6], strB = new String[6];
        for (int i = 0; i < 6; i++) {
            strA[i] = "";
            strB[i] = "";
        }
        for (int i = 0; i < activePlayers.size; i++) {
            Seat bot = activePlayers.get(i);
            for (int j = 0; j < bot.hand.size; j++) {
                strA[i] = strA[i] + "," + bot.hand.get(j).rank + "|" + bot.hand.get(j).suit.ordinal();
            }
            for (int j = 0; j < bot.out.size; j++) {
                strB[i] = strB[i] + "," + bot.out.get(j).rank + "|" + bot.out.get(j).suit.ordinal();
            }
            Prefs.putString("ListHold" + i, strA[i]);
            Prefs.putString("ListOut" + i, strB[i]);
            if (bot.finished) {
                Prefs.putInt("BiLoai" + i, 1);
            } else {
                Prefs.putInt("BiLoai" + i, 0);
            }
        }
        Prefs.putInt("RoundPlay", roundPlay);
        Prefs.putInt("TurnPlayer", turnPlayer);
        Prefs.putInt("CountTurnInRound", turnInRound);
        Prefs.putInt("HostResume", hostIndex);
        String dStr = "";
        for (int i = 0; i < playedCards.size; i++) {
            dStr = dStr + "," + playedCards.get(i).rank + "|" + playedCards.get(i).suit.ordinal();
        }
        Prefs.putString("ListCardDanh", dStr);
        dStr = "";
        for (int i = 0; i < placedCards.size; i++) {
            dStr = dStr + "," + placedCards.get(i).rank + "|" + placedCards.get(i).suit.ordinal();
        }
        Prefs.putString("ListCardThiep", dStr);
        // ArrayTung
        String arr = "";
        // Seat indices are joined by commas and written until the first empty slot.
        for (int i = 0; i < roundWinners.length; i++) {
            if (roundWinners[i] == null) {
                break;
            }
            arr = arr + roundWinners[i].index + ",";
        }
        // Strips the trailing comma. Example: "2,0," becomes "2,0".
        if (arr.length() > 0) {
            arr = arr.substring(0, arr.length() - 1);
        }
        Prefs.putString("ArrayTung", arr);
        // ArrayCardWin
        arr = "";
        for (int i = 0; i < winningCards.length; i++) {
            if (winningCards[i] == null) {
                break;
            }
            arr = arr + "," + winningCards[i].rank + "|" + winningCards[i].suit.ordinal();
        }
        Prefs.putString("ArrayCardWin", arr);
    }

    void notifyStart() {
        if (this.startListener != null) {
            this.startListener.onStart();
        }
    }

    /**
     * Sets started, so deals queued after a resume are not skipped.
     */
    void notifyEnd() {
        started = true;
        if (this.endListener != null) {
            this.endListener.onEnd();
        }
    }

    /**
     * Stores the winner and the top played card in the slot for the current round. The winner's
     * position becomes the host, so the next deal and lead start from it.
     */
    public void recordWinner(Seat seat) {
        try {
            roundWinners[roundPlay] = seat;
            winningCards[roundPlay] = playedCards.peek();
            hostIndex = activePlayers.indexOf(seat, false);
            if (turnInRound > 0) {
                // When more than one card was played this round, the card before the winner's is
                // marked state 2.
                playedCards.get(playedCards.size - 2).notifyState(2);
            }
        } catch (Exception e) {
            // A round past slot 5 or an empty playedCards ends up here, and input is then turned
            // off.
            GameView.status.setInteractive(false);
        }
    }
}
