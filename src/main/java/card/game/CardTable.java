/*
 * Runs one card table of up to six seats: the shuffled deck, the active boards, the turn, host and
 * round counters, the played and discarded piles, and each round's winner and winning card.
 * reset() picks the active boards and reshuffles. dealRound() then schedules one delayed deal step
 * per card on GameTable.root, giving seat 0 any preset cards from generateCards() first, and a
 * final action switches to PLAYING and notifies the deal-end listener. showResults() restyles
 * every card, then resumeRound() reopens play. saveState() and loadState() mirror the table in
 * Prefs as ",rank|suitOrdinal" strings, and handType() with comparePlayers() ranks hands.
 */
package card.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import app.Prefs;
import app.SoundManager;
import app.UiUtils;

import app.game.board.GameTable;
import app.game2.GameSetup;
import app.bot.BotPlayer;

import app.game.CardParser;

import java.util.Iterator;

public class CardTable {
   /**
    * Points at the most recently constructed table; the constructor sets it.
    */
   public static CardTable instance;
   public CardTable.GameState state;
   public Array<GameBoard> players;
   public Array<GameBoard> activePlayers;
   /**
    * Index into activePlayers of the board whose turn it is, as read by currentPlayer().
    */
   public int turnPlayer;
   /**
    * Index into activePlayers where dealing starts; recordWinner() moves it to the winner, and
    * setHost() persists it under "Host".
    */
   public int hostIndex;
   /**
    * Also the slot index into roundWinners and winningCards, so recordWinner() only succeeds while
    * it stays below 6.
    */
   public int roundNumber;
   public int turnsInRound;
   public Array<Card> deck;
   public Array<Card> cardsPlayed;
   public Array<Card> cardsDiscarded;
   public GameBoard[] roundWinners;
   public Card[] winningCards;
   /**
    * Guards dealStep() and startPlaying(), so scheduled deal actions do nothing while it is false;
    * dealRound() and notifyResume() set it.
    */
   public boolean dealing;
   public CardTable.DealEndListener dealEndListener;
   public CardTable.ResumeListener resumeListener;

   public CardTable() {
      // This stored host is overwritten by the setHost(0) call below.
      this.hostIndex = Prefs.getInt("Host", 0);
      this.dealing = false;
      instance = this;
      Deck deck = new Deck();
      this.deck = new Array();
      this.deck.addAll(deck.cards);
      this.deck.shuffle();
      this.state = CardTable.GameState.START;
      this.players = new Array();
      this.activePlayers = new Array();
      BotPlayer strategy = new BotPlayer();

      // All six boards are always created, whatever the player count; reset() picks the first
      // GameSetup.playerCount of them as active. Seat 0 gets no strategy, and each seat equals its
      // index in players.
      for(int i = 0; i < 6; ++i) {
         GameBoard player = new GameBoard(this);
         if (i != 0) {
            player.setStrategy(strategy);
         }

         this.players.add(player);
         player.seat = i;
      }

      // activePlayers is still empty here, so setHost() falls back to 0 and stores 0 under "Host".
      this.setHost(0);
      this.turnPlayer = this.hostIndex;
      this.roundNumber = 0;
      this.turnsInRound = 0;
      this.cardsPlayed = new Array();
      this.cardsDiscarded = new Array();
      this.roundWinners = new GameBoard[6];
      this.winningCards = new Card[6];
   }

   /**
    * Exchanges the positions of two cards found by equals(), first match each; both must be in the
    * array, since a missing one gives index -1. Passing equal cards leaves the array unchanged.
    */
   public static void swapCards(Array<Card> cards, Card first, Card second) {
      int firstIndex = cards.indexOf(first, false);
      int secondIndex = cards.indexOf(second, false);
      cards.set(firstIndex, second);
      cards.set(secondIndex, first);
   }

   /**
    * One scheduled deal action that gives a single card to the seat offset places after the host.
    * It draws when the action fires, not when dealRound() schedules it, so the deck must not
    * change in between.
    */
   private void dealStep(int offset, Array<Card> presetCards, int step) {
      if (this.dealing) {
         // Counting from the host keeps the host first in each pass; with 4 seats and host 3,
         // offsets 0 to 3 reach seats 3, 0, 1, 2.
         GameBoard player = this.activePlayers.get((this.hostIndex + offset) % this.activePlayers.size);
         Card card;
         // seat 0 receives the preset cards first, then draws from the deck
         if (player.seat == 0) {
            if (presetCards.size > player.handCards.size) {
               // The hand size is the next preset index, so with 2 preset cards seat 0's first two
               // cards are presets 0 and 1 in that order.
               card = presetCards.get(player.handCards.size);
            } else {
               card = this.drawCard();
            }
         } else {
            card = this.drawCard();
         }

         player.addCard(card);
         card.fireReset();
         // Sound plays on steps 0, 6, 12 and so on, not on every card.
         if (step % 6 == 0) {
            SoundManager.playPlayCard();
         }
      }

   }

   /**
    * Last action of a deal; it is skipped if dealing was turned off before it fired.
    */
   private void startPlaying() {
      if (this.dealing) {
         this.state = CardTable.GameState.PLAYING;
         this.notifyDealEnd();
         GameTable.setEndGame(false);
      }

   }

   /**
    * Reopens play after showResults(). From round 4 on, any unlocked board whose first or second
    * hand card already lies in the played or discarded piles is rechecked, and the local seat's
    * hand is deselected.
    */
   private void resumeRound() {
      if (this.roundNumber >= 4) {
         Array<Card> shownCards = new Array<>();
         shownCards.addAll(this.cardsPlayed);
         shownCards.addAll(this.cardsDiscarded);

         try {
            Iterator<GameBoard> boards = this.activePlayers.iterator();

            while(boards.hasNext()) {
               GameBoard board = boards.next();
               // Reads two hand cards, so a board holding fewer throws; the catch below logs that
               // and stops checking further boards.
               if (!board.locked && (shownCards.contains(board.handCards.get(0), false) || shownCards.contains(board.handCards.get(1), false))) {
                  board.checkBoard();
                  if (board.seat == 0) {
                     Iterator<Card> cards = board.handCards.iterator();

                     while(cards.hasNext()) {
                        cards.next().fireSelectChanged(false);
                     }
                  }
               }
            }
         } catch (Exception e) {
            app.ads.AppGame.ads.logMessage("TryCatch: UpdateViewResume: " + e.getMessage());
         }
      }

      // Reached whether or not the check ran or failed.
      this.state = CardTable.GameState.PLAYING;
      this.notifyResume();
   }

   /**
    * Exchange sort by Card.compareByValue: for each position i it swaps in any later card that
    * should come first, so after pass i slot i holds the smallest remaining card, or the largest
    * when descending. Null or empty input is left as is.
    */
   public static void sortCards(Array<Card> cards, boolean descending) {
      if (cards != null) {
         if (cards.size != 0) {
            int i = 0;

            while(i < cards.size - 1) {
               int next = i + 1;

               for(int j = next; j < cards.size; ++j) {
                  // Re-read for every j because a swap may have just replaced the card at i.
                  Card first = cards.get(i);
                  Card second = cards.get(j);
                  if (descending && Card.compareByValue(first, second) < 0) {
                     swapCards(cards, first, second);
                  } else if (!descending && Card.compareByValue(first, second) > 0) {
                     swapCards(cards, first, second);
                  }
               }

               i = next;
            }

         }
      }
   }

   /**
    * Restyles every card for the end-of-round view, then schedules resumeRound() after half a
    * second.
    */
   public void showResults() {
      Iterator<GameBoard> boards = this.activePlayers.iterator();

      while(boards.hasNext()) {
         boards.next().refreshAll();
      }

      Iterator<Card> cards = this.cardsDiscarded.iterator();

      while(cards.hasNext()) {
         cards.next().fireRank(1);
      }

      cards = this.cardsPlayed.iterator();

      while(cards.hasNext()) {
         Card card = cards.next();
         card.fireTurn(true);
         card.fireRank(2);
      }

      // Runs after the played pile, so a winning card that was also played ends with rank 0, not
      // 2.
      for(int i = 0; i < this.winningCards.length; ++i) {
         Card card = this.winningCards[i];
         if (card != null) {
            card.fireRank(0);
         }
      }

      // The local seat's hand is shown face up and selected.
      cards = this.activePlayers.get(0).handCards.iterator();

      while(cards.hasNext()) {
         Card card = cards.next();
         card.fireTurn(true);
         card.fireSelectChanged(true);
      }

      cards = this.deck.iterator();

      while(cards.hasNext()) {
         cards.next().fireFlip(true);
      }

      UiUtils.addDelayedRunnable(GameTable.root, 0.5F, () -> this.resumeRound());
   }

   /**
    * Any host at or beyond the active count becomes 0; a negative host is stored as given.
    */
   public void setHost(int host) {
      if (host >= this.activePlayers.size) {
         host = 0;
      }

      this.hostIndex = host;
      Prefs.putInt("Host", host);
   }

   /**
    * Compares by reference, not equals(); a null slot matches only a null board.
    */
   public boolean containsPlayer(GameBoard[] boards, GameBoard board) {
      for(int i = 0; i < boards.length; ++i) {
         if (boards[i] == board) {
            return true;
         }
      }

      return false;
   }

   /**
    * Starts a new game: resets all six boards, not only the active ones, and rebuilds
    * activePlayers from the first GameSetup.playerCount boards, so that count must be 1 to 6.
    */
   public void reset() {
      Iterator<GameBoard> boards = this.players.iterator();

      while(boards.hasNext()) {
         boards.next().reset();
      }

      this.activePlayers.clear();

      // Because each board's seat equals its index, active index i is seat i, which saveState()
      // and loadState() rely on.
      for(int i = 0; i < GameSetup.playerCount; ++i) {
         this.activePlayers.add(this.players.get(i));
      }

      this.deck.clear();
      this.deck.addAll(Deck.instance.cards);
      this.deck.shuffle();
      this.roundNumber = 0;
      // A host left over from a larger table is pulled back to 0.
      if (this.hostIndex >= this.activePlayers.size) {
         this.setHost(0);
      }

      this.turnPlayer = this.hostIndex;
      this.turnsInRound = 0;
      // Fresh arrays, so any outside reference to the old piles keeps the previous game's cards.
      this.cardsPlayed = new Array();
      this.cardsDiscarded = new Array();
      this.roundWinners = new GameBoard[6];
      this.winningCards = new Card[6];
      this.state = CardTable.GameState.START;
   }

   /**
    * Maps a non-negative index onto an active seat; 7 with 4 seats gives 3.
    */
   public int wrapIndex(int index) {
      return index % this.activePlayers.size;
   }

   /**
    * Schedules a whole deal as timed actions; nothing is dealt before they fire.
    */
   public void dealRound() {
      this.dealing = true;
      // Counted before the preset cards are removed, so presets replace draws and the number of
      // deal steps does not depend on them.
      int remaining = this.deck.size;
      Array<Card> presetCards = new Array<>();
      Iterator<Card> generated = this.generateCards().iterator();

      // swap the generated cards for the matching instances of the deck
      while(generated.hasNext()) {
         Card card = generated.next();
         Deck source = Deck.instance;
         presetCards.add(source.cards.get(source.indexOfEquivalent(card)));
      }

      this.deck.removeAll(presetCards, false);
      int step = -1;

      // Runs full passes until remaining reaches 52 minus six per seat; with a 52-card deck and 4
      // seats that is 6 passes of 4, so 24 steps and six cards each.
      while(remaining > 52 - this.activePlayers.size * 6) {
         for(int offset = 0; offset < this.activePlayers.size; ++offset) {
            ++step;
            // Copies into effectively final locals for the lambda.
            int seatOffset = offset;
            int stepIndex = step;
            // Step k fires after k times 0.01 seconds, so the cards go out in order.
            GameTable.root.addAction(Actions.delay((float)step * 0.01F, Actions.run(() -> this.dealStep(seatOffset, presetCards, stepIndex))));
            --remaining;
         }
      }

      // Starts play 0.7 seconds after the last deal step; with no steps, step stays -1 and this
      // fires after 0.69 seconds.
      GameTable.root.addAction(Actions.delay((float)step * 0.01F + 0.7F, Actions.run(() -> this.startPlaying())));
   }

   public GameBoard currentPlayer() {
      return this.activePlayers.get(this.turnPlayer);
   }

   public GameBoard localPlayer() {
      // Index 0 is seat 0, the one board built without a bot strategy.
      return this.activePlayers.get(0);
   }

   public Card lastPlayedCard() {
      return this.cardsPlayed.size == 0 ? null : this.cardsPlayed.peek();
   }

   /**
    * Takes the card at the end of the deck; removeValue matches by equals(), first match. Returns
    * null when the deck is empty.
    */
   public Card drawCard() {
      if (this.deck.size == 0) {
         return null;
      } else {
         Card card = this.deck.peek();
         this.deck.removeValue(card, false);
         return card;
      }
   }

   // the more of the last 6 games were lost, the likelier a strong preset hand
   public CardTable.Outcome pickOutcome() {
      int losses = 6 - GameTable.instance.countPreviousWins(6);
      Gdx.app.log("Ket qua: ", "Thua " + losses + " trong 6 van gan nhat");
      int roll;
      // Roll 0 to 4: 2, 3 or 4 give BAIDEPCUC (3 in 5), 1 gives BAIDEPVUA, 0 gives BINHTHUONG.
      if (losses >= 5) {
         roll = (int)(Math.random() * 5.0);
         if (roll >= 2) {
            return CardTable.Outcome.BAIDEPCUC;
         } else {
            return roll >= 1 ? CardTable.Outcome.BAIDEPVUA : CardTable.Outcome.BINHTHUONG;
         }
      } else if (losses >= 3) {
         // With 3 or 4 losses: BAIDEPVUA two times in three, otherwise BINHTHUONG.
         return (int)(Math.random() * 3.0) >= 1 ? CardTable.Outcome.BAIDEPVUA : CardTable.Outcome.BINHTHUONG;
      } else {
         // With at most 2 losses: 0 gives BAIDEPVUA, 1 gives BAIDEPCUC, 2 to 4 give BINHTHUONG (3
         // in 5).
         roll = (int)(Math.random() * 5.0);
         if (roll == 0) {
            return CardTable.Outcome.BAIDEPVUA;
         } else {
            return roll == 1 ? CardTable.Outcome.BAIDEPCUC : CardTable.Outcome.BINHTHUONG;
         }
      }
   }

   /**
    * The checks run in this order, so a hand that is both four of a kind and one suit counts as
    * TUQUY.
    */
   public CardTable.HandType handType(GameBoard board) {
      if (this.isFourOfKind(board.handCards)) {
         return CardTable.HandType.TUQUY;
      } else if (this.isSameSuit(board.handCards)) {
         return CardTable.HandType.CUNGCHAT;
      } else {
         return this.allLowValue(board.handCards) ? CardTable.HandType.NHOHONSAU : CardTable.HandType.KHONGANTRANG;
      }
   }

   /**
    * Compares neighbours only; an empty or one-card array counts as one suit.
    */
   public boolean isSameSuit(Array<Card> cards) {
      int i = 0;

      while(i < cards.size - 1) {
         Card.Suit suit = cards.get(i).suit;
         ++i;
         if (suit != cards.get(i).suit) {
            return false;
         }
      }

      return true;
   }

   /**
    * Matches by rank and suit, because generateCards() builds new Card objects that are not the
    * deck's instances.
    */
   public boolean containsCard(Array<Card> cards, Card card) {
      Iterator<Card> iterator = cards.iterator();

      while(iterator.hasNext()) {
         Card other = iterator.next();
         if (other.rank == card.rank && other.suit == card.suit) {
            return true;
         }
      }

      return false;
   }

   /**
    * True when every card's value is below 6, and also for an empty array.
    */
   public boolean allLowValue(Array<Card> cards) {
      for(int i = 0; i < cards.size; ++i) {
         if (cards.get(i).value() >= 6) {
            return false;
         }
      }

      return true;
   }

   // after sorting, four equal ranks cover one of the spans 0-3, 1-4 or 2-5
   public boolean isFourOfKind(Array<Card> cards) {
      // Sorts a copy so the hand keeps its order; needs at least six cards or get() throws.
      Array<Card> sorted = new Array<>();
      sorted.addAll(cards);
      sortCards(sorted, false);
      return sorted.get(0).rank == sorted.get(3).rank || sorted.get(1).rank == sorted.get(4).rank || sorted.get(2).rank == sorted.get(5).rank;
   }

   /**
    * Builds the preset cards for seat 0 from pickOutcome(): none, two, or two to four cards, all
    * distinct by rank and suit. dealRound() swaps each one for the deck's equal instance.
    */
   public Array<Card> generateCards() {
      Array<Card> cards = new Array<>();
      CardTable.Outcome outcome = this.pickOutcome();
      if (outcome == CardTable.Outcome.BINHTHUONG) {
         return cards;
      }

      if (outcome == CardTable.Outcome.BAIDEPVUA) {
         for(int i = 0; i < 2; ++i) {
            Card card;
            do {
               // Gives rank 11, 12 or 13.
               int rank = (int)(Math.random() * 3.0 + 11.0);
               // 14 stands for the ace
               if (rank == 14) {
                  rank = 1;
               }

               int suit = (int)(Math.random() * 4.0);
               card = new Card(rank, Card.Suit.values()[suit]);
            } while(this.containsCard(cards, card));

            cards.add(card);
         }

         return cards;
      }

      if (outcome == CardTable.Outcome.BAIDEPCUC) {
         // One or two high cards, then one or two from 9 to 13, so two to four cards in all.
         int highCount = (int)(Math.random() * 2.0 + 1.0);

         for(int i = 0; i < highCount; ++i) {
            Card card;
            do {
               // Gives 12, 13 or 14, and 14 becomes rank 1.
               int rank = (int)(Math.random() * 3.0 + 12.0);
               if (rank == 14) {
                  rank = 1;
               }

               int suit = (int)(Math.random() * 4.0);
               card = new Card(rank, Card.Suit.values()[suit]);
            } while(this.containsCard(cards, card));

            cards.add(card);
         }

         int extraCount = (int)(Math.random() * 2.0 + 1.0);

         for(int i = 0; i < extraCount; ++i) {
            Card card;
            do {
               int rank = (int)(Math.random() * 5.0 + 9.0);
               int suit = (int)(Math.random() * 4.0);
               card = new Card(rank, Card.Suit.values()[suit]);
            } while(this.containsCard(cards, card));

            cards.add(card);
         }
      }

      return cards;
   }

   /**
    * Winning cards in round order, with gaps skipped.
    */
   public Array<Card> getWonCards() {
      Array<Card> cards = new Array<>();
      for(int i = 0; i < this.winningCards.length; ++i) {
         Card card = this.winningCards[i];
         if (card != null) {
            cards.add(card);
         }
      }

      return cards;
   }

   /**
    * Restores a game saved by saveState(). Only seats present in activePlayers are read, so the
    * active boards must be set before this runs.
    */
   public void loadState() {
      Preferences prefs = Prefs.prefs;

      for(int i = 0; i < this.activePlayers.size; ++i) {
         GameBoard player = this.activePlayers.get(i);
         String hold = prefs.getString("ListHold" + i);
         String out = prefs.getString("ListOut" + i);
         CardParser.parseCards(hold, player.handCards);
         CardParser.parseCards(out, player.discardCards);
         // A seat saved as locked is locked again after a one-second delay.
         if (prefs.getInteger("BiLoai" + i) == 1) {
            player.lockAndDrawDelayed(1.0F);
         }
      }

      this.roundNumber = prefs.getInteger("RoundPlay");
      this.turnPlayer = prefs.getInteger("TurnPlayer");
      this.turnsInRound = prefs.getInteger("CountTurnInRound");
      this.hostIndex = prefs.getInteger("HostResume");
      CardParser.parseCards(prefs.getString("ListCardDanh"), this.cardsPlayed);
      CardParser.parseCards(prefs.getString("ListCardThiep"), this.cardsDiscarded);
      // Comma-separated seats, so "2,0" makes seat 2 win round 0 and seat 0 win round 1; each seat
      // is used as an activePlayers index.
      String winnerSeats = prefs.getString("ArrayTung");
      if (winnerSeats.length() > 0) {
         String[] parts = winnerSeats.split(",");
         int count = parts.length;
         int[] seats = new int[count];

         for(int i = 0; i < count; ++i) {
            seats[i] = Integer.parseInt(parts[i]);
         }

         for(int i = 0; i < count; ++i) {
            this.roundWinners[i] = this.activePlayers.get(seats[i]);
         }
      }

      CardParser.parseCardArray(prefs.getString("ArrayCardWin"), this.winningCards);
      // Held and discarded cards leave the deck by equals(), so draws cannot repeat them; the
      // table's played and discarded piles are not removed here.
      Iterator<GameBoard> boards = this.activePlayers.iterator();

      while(boards.hasNext()) {
         GameBoard board = boards.next();
         Iterator<Card> cards = board.handCards.iterator();

         while(cards.hasNext()) {
            Card card = cards.next();
            this.deck.removeValue(card, false);
         }

         cards = board.discardCards.iterator();

         while(cards.hasNext()) {
            Card card = cards.next();
            this.deck.removeValue(card, false);
         }
      }

   }

   public void setDealEndListener(CardTable.DealEndListener listener) {
      this.dealEndListener = listener;
   }

   public void setResumeListener(CardTable.ResumeListener listener) {
      this.resumeListener = listener;
   }

   /**
    * Writes each active seat, then the counters, piles and winners. Every card becomes
    * ",rank|suitOrdinal", so rank 12 of ordinal 0 then rank 1 of ordinal 2 gives ",12|0,1|2", and
    * an empty list gives "".
    */
   public void saveState() {
      String[] holdTexts = new String[6];

      int i;
      for(i = 0; i < 6; ++i) {
         holdTexts[i] = "";
      }

      String[] outTexts = new String[6];

      for(i = 0; i < 6; ++i) {
         outTexts[i] = "";
      }

      for(i = 0; i < this.activePlayers.size; ++i) {
         GameBoard player = this.activePlayers.get(i);

         int j;
         for(j = 0; j < player.handCards.size; ++j) {
            holdTexts[i] = holdTexts[i] + "," + player.handCards.get(j).rank + "|" + player.handCards.get(j).suit.ordinal();
         }

         for(j = 0; j < player.discardCards.size; ++j) {
            outTexts[i] = outTexts[i] + "," + player.discardCards.get(j).rank + "|" + player.discardCards.get(j).suit.ordinal();
         }

         Prefs.putString("ListHold" + i, holdTexts[i]);
         Prefs.putString("ListOut" + i, outTexts[i]);
         if (player.locked) {
            Prefs.putInt("BiLoai" + i, 1);
         } else {
            Prefs.putInt("BiLoai" + i, 0);
         }
      }

      Prefs.putInt("RoundPlay", this.roundNumber);
      Prefs.putInt("TurnPlayer", this.turnPlayer);
      Prefs.putInt("CountTurnInRound", this.turnsInRound);
      Prefs.putInt("HostResume", this.hostIndex);
      String cardsText = "";

      for(i = 0; i < this.cardsPlayed.size; ++i) {
         cardsText = cardsText + "," + this.cardsPlayed.get(i).rank + "|" + this.cardsPlayed.get(i).suit.ordinal();
      }

      Prefs.putString("ListCardDanh", cardsText);
      cardsText = "";

      for(i = 0; i < this.cardsDiscarded.size; ++i) {
         cardsText = cardsText + "," + this.cardsDiscarded.get(i).rank + "|" + this.cardsDiscarded.get(i).suit.ordinal();
      }

      Prefs.putString("ListCardThiep", cardsText);
      String seatsText = "";

      // Stops at the first empty slot, so winners are saved only up to the first gap.
      for(i = 0; i < this.roundWinners.length && this.roundWinners[i] != null; ++i) {
         seatsText = seatsText + this.roundWinners[i].seat + ",";
      }

      // Drops the trailing comma, so seats 2 and 0 give "2,0".
      Prefs.putString("ArrayTung", seatsText.length() > 0 ? seatsText.substring(0, seatsText.length() - 1) : seatsText);
      String winText = "";

      for(i = 0; i < this.winningCards.length && this.winningCards[i] != null; ++i) {
         winText = winText + "," + this.winningCards[i].rank + "|" + this.winningCards[i].suit.ordinal();
      }

      Prefs.putString("ArrayCardWin", winText);
   }

   public void notifyDealEnd() {
      if (this.dealEndListener != null) {
         this.dealEndListener.onDealEnd();
      }

   }

   /**
    * Sets dealing before calling the listener, so later deal actions and startPlaying() run.
    */
   public void notifyResume() {
      this.dealing = true;
      if (this.resumeListener != null) {
         this.resumeListener.onResume();
      }

   }

   /**
    * Files the winner and the last played card under the current round and hands the host to the
    * winner.
    */
   public void recordWinner(GameBoard winner) {
      try {
         GameBoard[] winners = this.roundWinners;
         int round = this.roundNumber;
         winners[round] = winner;
         this.winningCards[round] = this.cardsPlayed.peek();
         this.hostIndex = this.activePlayers.indexOf(winner, false);
         // Once a turn has been taken, the card before the winning one is ranked 2.
         if (this.turnsInRound > 0) {
            this.cardsPlayed.get(this.cardsPlayed.size - 2).fireRank(2);
         }
      } catch (Exception e) {
         // Any failure above, such as a round number past 5 or an empty played pile, restarts the
         // game.
         GameTable.instance.startNewGame(false);
      }

   }

   /**
    * Counts active boards that are not locked.
    */
   public int countActive() {
      int count = 0;
      Iterator<GameBoard> boards = this.activePlayers.iterator();

      while(boards.hasNext()) {
         if (!boards.next().locked) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Returns only -1 or 1, never 0. It returns 1 when the first hand's HandType ordinal is higher,
    * and ties go to the third card of each hand sorted descending.
    */
   public int comparePlayers(GameBoard first, GameBoard second) {
      CardTable.HandType firstType = this.handType(first);
      CardTable.HandType secondType = this.handType(second);
      int diff = firstType.ordinal() - secondType.ordinal();
      if (diff < 0) {
         return -1;
      } else if (diff > 0) {
         return 1;
      } else {
         CardTable.HandType fourOfKind = CardTable.HandType.TUQUY;
         Array<Card> firstSorted = new Array<>();
         Array<Card> secondSorted = new Array<>();
         firstSorted.addAll(first.handCards);
         secondSorted.addAll(second.handCards);
         sortCards(firstSorted, true);
         sortCards(secondSorted, true);
         if (firstType == fourOfKind) {
            // The third card of a sorted hand of six belongs to its four of a kind.
            diff = firstSorted.get(2).value() - secondSorted.get(2).value();
            // An equal third card returns 1.
            return diff < 0 ? -1 : 1;
         } else {
            // The comparison reads the third card of the sorted hands.
            diff = firstSorted.get(2).value() - secondSorted.get(2).value();
            if (diff < 0) {
               return -1;
            } else if (diff > 0) {
               return 1;
            } else {
               diff = firstSorted.get(2).suit.ordinal() - secondSorted.get(2).suit.ordinal();
               // On equal value the lower suit ordinal gets 1: ordinals 0 against 2 give 1, and a
               // full tie returns -1.
               return diff < 0 ? 1 : -1;
            }
         }
      }
   }

   /**
    * Called by notifyResume() when resumeRound() reopens play.
    */
   public interface ResumeListener {
      void onResume();
   }

   /**
    * Called by notifyDealEnd() when a deal's last action runs.
    */
   public interface DealEndListener {
      void onDealEnd();
   }

   /**
    * comparePlayers() ranks by ordinal, so reordering these constants changes the result.
    */
   public static enum HandType {
      KHONGANTRANG,
      NHOHONSAU,
      TUQUY,
      CUNGCHAT;
   }

   public static enum GameState {
      START,
      PLAYING,
      PAUSED,
      OVER;
   }

   public static enum Outcome {
      BINHTHUONG,
      BAIDEPVUA,
      BAIDEPCUC;
   }

   public static enum Rank {
      ANTRANG,
      DUP,
      BINHTHUONG;
   }
}
