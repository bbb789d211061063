/*
 * Holds one seat's hand and discard piles and turns each play into listener callbacks and card
 * events for the view. playCard and discard move a card from hand to discard pile, record it in
 * the shared CardTable lists, refresh both piles through refreshAll, and in round 4 pass on to
 * checkLine and checkBoard. Each fire method calls its listener only when one is set. scoreValue,
 * countRoundsWon and tryLock read CardTable.roundWinners, and addScore updates the chip tracker
 * that seat 0 also saves to the profile.
 */
package card.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import app.SoundManager;
import app.UiUtils;
import app.ads.AppGame;
import app.bot.MoveStrategy;
import app.game.board.GameTable;
import card.profile.PlayerProfile;

/**
 * Represents one player's view of the board. Tracks cards held in hand and
 * discarded, handles move/play/discard actions, and fires listener callbacks.
 */
public class GameBoard {
	public CardTable board;
	/**
	 * Fully qualified because the imported PlayerProfile is the saved profile; addScore adds to
	 * this tracker's chips.
	 */
	public card.game.PlayerProfile scoreTracker;
	/**
	 * Index into GameTable.instance.seats. Seat 0's chips are saved to the profile, and seat 0
	 * skips fireTurn(false) in discard from round 4 on.
	 */
	public int seat;
	public Array<Card> handCards = new Array<Card>();
	/**
	 * Holds at most 4 cards; isDiscardFull stops discard and playCard from adding more.
	 */
	public Array<Card> discardCards = new Array<Card>();
	public MoveStrategy strategy;
	/**
	 * Set by both lockAndDraw methods and cleared only by reset. It switches scoreValue to the
	 * locked formula and makes tryLock return early.
	 */
	public boolean locked = false;
	public ResetListener resetListener;
	public PlaceListener placeListener;
	public RemoveListener removeListener;
	public MoveListener moveListener;
	public ScoreListener scoreListener;
	public DrawListener drawListener;
	public TurnListener turnListener;
	public WinListener winListener;
	public LoseListener loseListener;
	public SwapListener swapListener;
	public EndListener endListener;
	public CheckListener checkListener;

	public GameBoard(CardTable gameBoard) {
		this.board = gameBoard;
	}

	private void notifyEnd() {
		if (endListener != null) {
			endListener.onEnd();
		}
	}

	public void fireCheck() {
		if (checkListener != null) {
			checkListener.onCheck();
		}
	}

	public void fireTurn() {
		if (turnListener != null) {
			turnListener.onTurn();
		}
	}

	public void refreshIndexes() {
		for (int i = 0; i < handCards.size; i++) {
			handCards.get(i).fireDeckChanged(i);
		}
	}

	public void endTurn() {
		// Requires a non-empty hand. Card 0 gets fireTurn(true), then the draw listener runs, then
		// a move to place 2 with card 0's suit.
		handCards.get(0).fireTurn(true);
		if (drawListener != null) {
			drawListener.onDraw();
		}
		fireWinRight();
	}

	public void fireSwap() {
		if (swapListener != null) {
			swapListener.onSwap();
		}
	}

	public void finishRound() {
		for (Card card : handCards) {
			card.fireTurn(true);
			card.fireRank(1);
		}
		if (winListener != null) {
			winListener.onWin();
		}
	}

	/**
	 * Every hand card moves to place 2, bracketed by place notifications for 0 and 2 and a remove
	 * for place 2; seats other than 0 also turn their cards. The final move goes to place 0 if
	 * this board won round 3, to place 1 if hand card 1 is the last won card, and to place 0
	 * otherwise. A hand under two cards throws from get(1); that and any other exception is logged
	 * and swallowed.
	 */
	public void checkBoard() {
		try {
			firePlace(0);
			firePlace(2);
			for (Card card : handCards) {
				card.fireMove(seat, 2);
				if (seat != 0) {
					card.fireTurn(true);
				}
			}
			firePlaceEnd(2);
			Card card = handCards.get(1);
			if (board.roundWinners[3] == this) {
				fireWinLeft();
			} else if (board.getWonCards().peek() == card) {
				fireWinRightOnly();
			} else {
				fireWinLeft();
			}
		} catch (Exception err) {
			AppGame.ads.logEvent("TryCatch: SetTrungBai: " + err.getMessage());
		}
	}

	public void fireMove(int targetPlace, Card.Suit suit) {
		if (moveListener != null) {
			moveListener.onMove(targetPlace, suit);
		}
	}

	public void firePlace(int place) {
		if (placeListener != null) {
			placeListener.onPlace(place);
		}
	}

	/**
	 * The immediate form locks, refreshes, plays a sound, shows this seat's emotion and fires the
	 * end listener at once.
	 */
	public void lockAndDraw() {
		locked = true;
		refreshAll();
		SoundManager.playVangTung();
		GameTable.instance.seats[seat].showEmotion(true, false);
		if (endListener != null) {
			endListener.onEnd();
		}
	}

	/**
	 * Locks and refreshes now, but fires the end listener only after delay seconds on
	 * GameTable.root, with no sound or emotion.
	 */
	public void lockAndDrawDelayed(float delay) {
		locked = true;
		refreshAll();
		UiUtils.addDelayedRunnable(GameTable.root, delay, new Runnable() {
			@Override
			public void run() {
				notifyEnd();
			}
		});
	}

	public void unlockAndLose() {
		GameTable.instance.seats[seat].showEmotion(false, true);
		if (loseListener != null) {
			loseListener.onLose();
		}
	}

	public void firePlaceEnd(int place) {
		if (removeListener != null) {
			removeListener.onRemove(place);
		}
	}

	/**
	 * Re-sends both piles: hand cards to place 0, then discard cards to place 1, each group
	 * between a place and a remove notification.
	 */
	public void refreshAll() {
		firePlace(0);
		for (Card card : handCards) {
			card.fireMove(seat, 0);
		}
		firePlaceEnd(0);
		firePlace(1);
		for (Card card : discardCards) {
			card.fireMove(seat, 1);
		}
		firePlaceEnd(1);
	}

	/**
	 * A null card or one not in this hand returns early. If the discard pile already holds four,
	 * the card stays in hand but every later step still runs. Round 3 may lock the board. In round
	 * 4 hand card 1 gets rank 2, before round 4 the discarded card gets rank 1, and later rounds
	 * set no rank. The card is added to board.cardsDiscarded either way.
	 */
	public void discard(Card card) {
		if (card == null) {
			Gdx.app.log("LOI THIEP QUAN", "NULL");
			return;
		}
		if (!handCards.contains(card, false)) {
			return;
		}
		if (isDiscardFull()) {
			// discard pile is full; do nothing
		} else {
			handCards.removeValue(card, false);
			discardCards.add(card);
		}
		card.fireSelectChanged(false);
		if (seat != 0 || board.roundNumber < 4) {
			card.fireTurn(false);
		}
		refreshAll();
		checkLine(card);
		if (board.roundNumber == 3) {
			tryLock();
		}
		final int round = board.roundNumber;
		if (round == 4) {
			handCards.get(1).fireRank(2);
		} else if (round < 4) {
			card.fireRank(1);
		}
		board.cardsDiscarded.add(card);
		checkLine(card);
		SoundManager.playPlayCard();
		fireTurn();
	}

	/**
	 * Counts identity matches, so a board that won several rounds counts once per entry.
	 */
	public int countRoundsWon() {
		int count = 0;
		for (int i = 0; i < board.roundWinners.length; i++) {
			if (board.roundWinners[i] == this) {
				count++;
			}
		}
		return count;
	}

	public void fireWinLeft() {
		fireMove(0, handCards.get(1).suit);
	}

	public void fireWinRight() {
		fireMove(2, handCards.get(0).suit);
		SoundManager.playDownCard();
	}

	/**
	 * Appends the card and re-sends place 0 plus a move for every hand card, without the remove
	 * notification that refreshAll sends.
	 */
	public void addCard(Card card) {
		handCards.add(card);
		firePlace(0);
		for (Card handCard : handCards) {
			handCard.fireMove(seat, 0);
		}
	}

	public boolean isDiscardFull() {
		return discardCards.size >= 4;
	}

	/**
	 * Acts only in round 4. It clears selection on every hand card, turns the given card, swaps
	 * hand cards 0 and 1 unless card 1 is already this card, then runs checkBoard. Errors such as
	 * a hand under two cards are logged rather than thrown.
	 */
	public void checkLine(Card card) {
		if (board.roundNumber != 4) {
			return;
		}
		for (Card handCard : handCards) {
			handCard.fireSelectChanged(false);
		}
		card.fireTurn(true);
		try {
			if (handCards.get(1) != card) {
				CardTable.swapCards(handCards, handCards.get(0), handCards.get(1));
			}
			checkBoard();
		} catch (Exception err) {
			AppGame.ads.logEvent("TryCatch: CheckTrungBai: " + err.getMessage());
		}
	}
	/**
	 * The host seat can play any card, and so can anyone when nothing has been played yet.
	 * Otherwise the card must match the last card's suit and have a strictly higher value: a 9
	 * beats a 7 of the same suit, but another 7 does not.
	 */
	public boolean canPlay(Card card) {
		Card lastPlayed = this.board.lastPlayedCard();
		if (this.board.hostIndex == this.seat)
			return true;
		if (lastPlayed == null)
			return true;

		if (lastPlayed.suit != card.suit)
			return false;

		return lastPlayed.value() < card.value();
	}

	/**
	 * Locks only with four or more discards, when not already locked, and when this board appears
	 * nowhere in roundWinners.
	 */
	public void tryLock() {
		if (this.discardCards.size < 4) {
			return;
		}
		if (locked)
			return;

		if (!this.board.containsPlayer(this.board.roundWinners, this)) {
			lockAndDraw();
		}
	}

	public void reset() {
		this.handCards.clear();
		this.discardCards.clear();
		this.locked = false;
	}
	/**
	 * Counts cards of rank 1; an empty hand gives 0.
	 */
	public int countAces() {
		if (this.handCards.size == 0) {
			return 0;
		}
		int count = 0;
		for (Card card : this.handCards) {
			if (card.rank == 1) {
				count++;
			}
		}
		return count;
	}

	public interface PlaceListener {
		void onPlace(int place);
	}

	public interface RemoveListener {
		void onRemove(int place);
	}

	public interface MoveListener {
		void onMove(int place, Card.Suit suit);
	}

	public interface ResetListener {
		void onReset();
	}

	public interface ScoreListener {
		void onScore(int points);
	}

	public interface DrawListener {
		void onDraw();
	}

	public interface TurnListener {
		void onTurn();
	}

	public interface SwapListener {
		void onSwap();
	}

	public interface EndListener {
		void onEnd();
	}

	public interface CheckListener {
		void onCheck();
	}

	public interface WinListener {
		void onWin();
	}

	public interface LoseListener {
		void onLose();
	}

	public void fireWinRightOnly() {
		fireMove(1, handCards.get(1).suit);
	}

	/**
	 * Unlike discard, the card always gets fireTurn(true), is added to board.cardsPlayed, and this
	 * board is passed to recordWinner before checkLine. As in discard, a full pile leaves the card
	 * in hand while the remaining steps still run.
	 */
	public void playCard(Card card) {
		if (card == null) {
			Gdx.app.log("LOI DANH QUAN", "NULL");
			return;
		}
		if (!handCards.contains(card, false)) {
			return;
		}
		// Emotions show only after the first turn of a round: this seat smiles and the previous
		// round winner, if there is one, cries.
		if (board.turnsInRound > 0) {
			GameTable.instance.seats[seat].showEmotion(false, true);
			// Read before recordWinner runs below, so it holds this round's entry as it stood
			// before this play.
			final GameBoard winner = board.roundWinners[board.roundNumber];
			if (winner != null) {
				GameTable.instance.seats[winner.seat].showEmotion(false, false);
			}
			SoundManager.playAn();
		}
		if (isDiscardFull()) {
			// discard pile is full; do nothing
		} else {
			handCards.removeValue(card, false);
			discardCards.add(card);
		}
		card.fireSelectChanged(false);
		card.fireTurn(true);
		refreshAll();
		board.cardsPlayed.add(card);
		board.recordWinner(this);
		checkLine(card);
		SoundManager.playPlayCard();
		fireTurn();
	}

	/**
	 * A locked board scores 8 plus 2 per ace in hand, so 3 aces give 14. Otherwise it scores
	 * 6 minus rounds won, plus 2 if card 0 is an ace, so 2 wins with an ace as card 0 give 6.
	 */
	public int scoreValue() {
		if (locked) {
			return 8 + countAces() * 2;
		}
		int points = 6 - countRoundsWon();
		return firstCardIsAce() ? points + 2 : points;
	}

	public boolean firstCardIsAce() {
		if (handCards.size == 0) {
			return false;
		}
		return handCards.get(0).rank == 1;
	}

	/**
	 * strategy must be set first; setGame binds this board before chooseMove runs.
	 */
	public void playTurn() {
		strategy.setGame(this);
		strategy.chooseMove();
	}

	public void setResetListener(ResetListener resetListener) {
		this.resetListener = resetListener;
	}

	public void setScoreListener(ScoreListener scoreListener) {
		this.scoreListener = scoreListener;
	}

	public void setTurnListener(TurnListener turnListener) {
		this.turnListener = turnListener;
	}

	public void setDrawListener(DrawListener drawListener) {
		this.drawListener = drawListener;
	}

	public void setWinListener(WinListener winListener) {
		this.winListener = winListener;
	}

	public void setSwapListener(SwapListener swapListener) {
		this.swapListener = swapListener;
	}

	public void setPlaceListener(PlaceListener placeListener) {
		this.placeListener = placeListener;
	}

	public void setRemoveListener(RemoveListener removeListener) {
		this.removeListener = removeListener;
	}

	public void setMoveListener(MoveListener moveListener) {
		this.moveListener = moveListener;
	}

	public void setEndListener(EndListener endListener) {
		this.endListener = endListener;
	}

	public void fireReset() {
		if (resetListener != null) {
			resetListener.onReset();
		}
	}

	/**
	 * Sends place 0, gives every hand card end and turn events, then runs the reset listener.
	 */
	public void onBoardUpdate(CardTable.HandType type) {
		firePlace(0);
		for (Card card : handCards) {
			card.fireEnd();
			card.fireTurn(true);
		}
		fireReset();
	}

	public void setStrategy(MoveStrategy strategy) {
		this.strategy = strategy;
	}

	/**
	 * Chips change before the swap and score listeners run, so they see the new total; only seat 0
	 * writes it to the profile.
	 */
	public void addScore(int points) {
		scoreTracker.chips += points;
		if (seat == 0) {
			PlayerProfile.saveMoney(scoreTracker.chips);
		}
		fireSwap();
		if (scoreListener != null) {
			scoreListener.onScore(points);
		}
	}
}
