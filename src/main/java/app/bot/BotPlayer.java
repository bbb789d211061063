/*
 * Picks and makes one move for a computer-controlled seat. chooseMove reads the shared
 * CardTable.instance for roundNumber, turnsInRound and activePlayers, then branches on round 0 to
 * 4 and on whether the seat leads (turnsInRound 0), plays a middle turn or plays last. Each branch
 * filters the hand of the GameBoard given to setGame through helpers such as legalCards,
 * cardsAtLeast and playableCards, and ranks candidates with pickSortedDesc or pickSortedAsc. A
 * matched branch ends by calling playCard or discard, both of which forward to the GameBoard.
 * setGame must run before chooseMove, since every helper reads game.
 */
package app.bot;

import com.badlogic.gdx.utils.Array;

import card.game.Card;
import card.game.Card.Suit;
import card.game.CardTable;
import card.game.GameBoard;
import app.game.board.GameTable;
import app.ads.AppGame;

import java.util.HashMap;
import java.util.Random;

public class BotPlayer implements MoveStrategy {

	/**
	 * Supplies the hand, the discards and the play and discard actions to every helper; it stays
	 * null until setGame or a direct assignment sets it.
	 */
	public GameBoard game;

	@Override
	public void setGame(GameBoard game) {
		this.game = game;
	}

	@Override
	public void chooseMove() {
		// The branch is chosen from this shared table; turnsInRound equal to activePlayers.size -
		// 1 is treated as this seat's last turn in the round.
		CardTable table = CardTable.instance;
		Random random = new Random();
		Card card;
		// Each round splits into leading, middle and last turns; any roundNumber outside 0 to 4
		// matches no case and makes no move.
		switch (table.roundNumber) {
		case 0:
			if (table.turnsInRound == 0) {
				// Leading in round 0 plays the first pickSortedDesc card when its value is 14,
				// when more than two hand cards reach 12, or, if it reaches 12, on two of three
				// random draws; e.g. a value-13 card with only two high cards is played unless
				// nextInt(3) returns 2.
				card = pickSortedDesc(game.handCards, 0);
				Array<Card> highCards = cardsAtLeast(12);
				if (card.value() == 14) {
					playCard(card);
				} else if (highCards.size > 2) {
					playCard(card);
				} else {
					if (card.value() >= 12 && random.nextInt(3) != 2) {
						playCard(card);
					} else {
						if (shouldWait()) {
							break;
						}
						// Random position 2 to 4; pickSortedAsc returns position 0 when the
						// position is out of range.
						playCard(pickSortedAsc(game.handCards, random.nextInt(3) + 2));
					}
				}
			} else if (table.turnsInRound > 0
					&& table.turnsInRound < table.activePlayers.size - 1) {
				// With no legal card the first ascending hand pick is discarded; otherwise a
				// descending legal pick of 12 or more is played, else the first ascending legal
				// pick.
				Array<Card> legal = legalCards();
				if (legal.size == 0) {
					card = pickSortedAsc(game.handCards, 0);
					discard(card);
				} else {
					card = pickSortedDesc(legal, 0);
					if (card.value() >= 12) {
						playCard(card);
					} else {
						card = pickSortedAsc(legal, 0);
						playCard(card);
					}

				}
			} else if (table.turnsInRound == table.activePlayers.size - 1) {
				Array<Card> legal = legalCards();
				if (legal.size == 0) {
					card = pickSortedAsc(game.handCards, 0);
					discard(card);
				} else {
					card = pickSortedAsc(legal, 0);
					playCard(card);
				}
			}
			break;
		case 1:
			if (table.turnsInRound == 0) {
				// Round 1 lead: three or more hand cards of value 12 or more give the descending
				// pick among them; otherwise playableCards is tried, then an ascending hand pick
				// at random position 0 to 2.
				Array<Card> cardsAtLeast = cardsAtLeast(12);
				if (cardsAtLeast.size >= 3) {
					card = pickSortedDesc(cardsAtLeast, 0);
					playCard(card);
				} else {
					if (shouldWait()) {
						break;
					}
					cardsAtLeast = playableCards();
					if (cardsAtLeast.size >= 1) {
						card = pickSortedDesc(cardsAtLeast, 0);
						playCard(card);
					} else {
						card = pickSortedAsc(game.handCards,
								random.nextInt(3));
						playCard(card);
					}
				}
			} else if (table.turnsInRound > 0
					&& table.turnsInRound < table.activePlayers.size - 1) {
				Array<Card> legal = legalCards();
				if (legal.size != 0) {
					// With no rounds won, a descending legal pick of 11 or more is played; any win
					// switches to the first ascending legal pick.
					int roundsWon = game.countRoundsWon();
					if (roundsWon == 0) {
						card = pickSortedDesc(legal, 0);
						if (card.value() >= 11) {
							playCard(card);
						} else {
							playCard(pickSortedAsc(legal, 0));
						}
					} else {
						playCard(pickSortedAsc(legal, 0));
					}

				} else {
					card = pickSortedAsc(game.handCards, 0);
					discard(card);
				}
			} else if (table.turnsInRound == table.activePlayers.size - 1) {
				Array<Card> legal = legalCards();
				if (legal.size != 0) {
					card = pickSortedAsc(legal, 0);
					playCard(card);

				} else {
					card = pickSortedAsc(game.handCards, 0);
					discard(card);
				}
			}
			break;
		case 2:
			if (table.turnsInRound == 0) {
				// legal is computed before the win check because it is also the fallback pool at
				// the end of this branch.
				Array<Card> legal = legalCards();
				int roundsWon = game.countRoundsWon();
				// Exactly two rounds won, at least two hand cards of 11 or more and a descending
				// legal pick of 11 or more: that card is played and the method returns.
				if (roundsWon == 2) {
					Array<Card> highCards = cardsAtLeast(11);
					card = pickSortedDesc(legal, 0);
					if (highCards.size >= 2 && card.value() >= 11) {
						playCard(card);
						return;
					}
				}
				if (shouldWait()) {
					break;
				}
				// Next preference: the ascending pick among hand cards valued 5 to 11 whose suit
				// passes suitPlayable, then a legal card at random ascending position 0 to 2.
				Array<Card> inRange = cardsInRankRange(5, 11);
				if (inRange.size >= 1) {
					card = pickSortedAsc(inRange, 0);
					playCard(card);
				} else {
					card = pickSortedAsc(legal, random.nextInt(3));
					playCard(card);
				}
			} else if (table.turnsInRound > 0
					&& table.turnsInRound < table.activePlayers.size - 1) {
				Array<Card> legal = legalCards();
				int roundsWon = game.countRoundsWon();
				if (legal.size == 0) {
					card = pickSortedAsc(game.handCards, 0);
					discard(card);
				} else if (roundsWon == 0) {
					card = pickSortedDesc(legal, 0);
					playCard(card);
				} else {
					Array<Card> highCards = cardsAtLeast(11);
					card = pickSortedDesc(legal, 0);
					// A lone legal card is played at once only when it and at least two other hand
					// cards reach 11; two or more legal cards give the ascending pick; a lone card
					// below 10 is played, while one of 10 or more is kept and a hand card is
					// discarded. Example: legal [12] with two high hand cards leads to a discard.
					if (legal.size == 1 && highCards.size >= 3
							&& card.value() >= 11) {
						playCard(card);
					} else {
						if (legal.size >= 2) {
							card = pickSortedAsc(legal, 0);
							playCard(card);
						} else {
							card = legal.get(0);
							if (card.value() < 10) {
								playCard(card);
							} else {
								card = pickSortedAsc(game.handCards, 0);
								discard(card);
							}
						}
					}
				}
			} else if (table.turnsInRound == table.activePlayers.size - 1) {
				Array<Card> legal = legalCards();
				int roundsWon = game.countRoundsWon();
				if (legal.size == 0) {
					card = pickSortedAsc(game.handCards, 0);
					discard(card);
				} else if (roundsWon == 0) {
					card = pickSortedAsc(legal, 0);
					playCard(card);
				} else {
					// legal.get(0) is the first legal card in hand order, not a sorted pick.
					card = legal.get(0);
					if (card.value() < 10) {
						playCard(card);
					} else {
						card = pickSortedAsc(game.handCards, 0);
						discard(card);
					}
				}
			}
			break;
		case 3:
			if (table.turnsInRound == 0) {
				// Round 3 lead: with exactly three rounds won, a descending hand pick of 11 or
				// more is played immediately.
				if (game.countRoundsWon() == 3) {
					card = pickSortedDesc(game.handCards, 0);
					if (card.value() >= 11) {
						playCard(card);
						return;
					}
				}
				// Two or more cards of 11 or more give the descending pick among them; otherwise
				// pickBySuitPriority, then the ascending playableCards pick, then the hand card at
				// descending position 1.
				Array<Card> cardsAtLeast = cardsAtLeast(11);
				if (cardsAtLeast.size >= 2) {
					card = pickSortedDesc(cardsAtLeast, 0);
					playCard(card);
				} else {
					if (shouldWait()) {
						break;
					}
					card = pickBySuitPriority();
					if (card != null) {
						playCard(card);
					} else {
						cardsAtLeast = playableCards();
						if (cardsAtLeast.size >= 1) {
							card = pickSortedAsc(cardsAtLeast, 0);
							playCard(card);
						} else {
							card = pickSortedDesc(game.handCards, 1);
							playCard(card);
						}
					}
				}
			} else if (table.turnsInRound > 0
					&& table.turnsInRound < table.activePlayers.size - 1) {
				int roundsWon = game.countRoundsWon();
				Array<Card> legal = legalCards();
				if (legal.size == 0) {
					// Without a legal card, the findAce card (rank 1) is discarded before the
					// descending hand pick.
					card = findAce();
					if (card != null) {
						discard(card);
					} else {
						card = pickSortedDesc(game.handCards, 0);
						discard(card);
					}
				} else if (roundsWon == 0) {
					card = pickSortedDesc(legal, 0);
					playCard(card);
				} else {
					// Plays the first card, in hand order, for which shouldPlay holds.
					for (Card candidate : legal) {
						// shouldPlay reads the whole hand, so the candidate only changes which
						// card counts as the next highest.
						if (shouldPlay(candidate)) {
							playCard(candidate);
							return;
						}
					}
					card = pickSortedAsc(game.handCards, 0);
					discard(card);
				}
			} else if (table.turnsInRound == table.activePlayers.size - 1) {
				Array<Card> legal = legalCards();
				if (legal.size == 0) {
					card = findAce();
					if (card != null) {
						discard(card);
					} else {
						card = pickSortedDesc(game.handCards, 0);
						discard(card);
					}
				} else {
					card = pickSortedAsc(legal, 0);
					playCard(card);
				}
			}
			break;
		case 4:
			if (table.turnsInRound == 0) {
				// Round 4 lead: a two-card hand of one suit plays the descending pick.
				Array<Card> hand = game.handCards;
				if (hand.size == 2) {
					Card card1 = hand.get(0);
					Card card2 = hand.get(1);
					if (card1.suit == card2.suit) {
						card = pickSortedDesc(game.handCards, 0);
						playCard(card);
						return;
					}
				}
				// An ascending pick of 4 or less leads to playing the descending pick; otherwise a
				// descending pick of 11 or more is played, else one of three random sources
				// supplies the card.
				card = pickSortedAsc(game.handCards, 0);
				int value = card.value();
				if (value <= 4) {
					card = pickSortedDesc(game.handCards, 0);
					playCard(card);
				} else {
					card = pickSortedDesc(game.handCards, 0);
					value = card.value();
					if (value >= 11) {
						playCard(card);
					} else if (shouldWait()) {
						break;
					} else {
						int nextInt = random.nextInt(3);
						if (nextInt == 0) {
							card = pickSortedDesc(game.handCards, 0);
						} else if (nextInt == 1) {
							card = pickBySuitPriority();
						} else {
							card = pickSortedDesc(playableCards(), 0);
						}
						// pickBySuitPriority returns null with no legal card, and pickSortedDesc
						// returns null for an empty playableCards; the hand card at random index 0
						// or 1 is played then.
						if (card == null) {
							playCard(game.handCards.get(random.nextInt(2)));
						} else {
							playCard(card);
						}
					}
				}
			} else if (table.turnsInRound > 0
					&& table.turnsInRound <= table.activePlayers.size - 1) {
				Array<Card> legal = legalCards();
				// With no legal card, a same-suit two-card hand discards the ascending pick;
				// otherwise that pick is discarded too, except on half the random draws when its
				// value exceeds 4.
				if (legal.size == 0) {
					Array<Card> hand = game.handCards;
					if (hand.size == 2) {
						Card card1 = hand.get(0);
						Card card2 = hand.get(1);
						if (card1.suit == card2.suit) {
							card = pickSortedAsc(game.handCards, 0);
							discard(card);
							return;
						}
					}
					card = pickSortedAsc(game.handCards, 0);
					int value = card.value();
					if (value <= 4) {
						card = pickSortedAsc(game.handCards, 0);
						discard(card);
					} else {
						if (random.nextInt(2) == 0) {
							card = pickSortedAsc(game.handCards, 0);
							discard(card);
						} else {
							card = pickBySuitPriorityAlt();
							// With no legal cards pickBySuitPriorityAlt returns null, and
							// playCard then discards a random hand card.
							discard(card);
						}
					}
				} else {
					// Any legal card in a later turn of round 4 gives the descending legal pick.
					card = pickSortedDesc(legal, 0);
					playCard(card);
				}
			}
			break;
		}
	}

	/**
	 * Returns false, so every branch that checks it goes on to choose a card.
	 */
	public boolean shouldWait() {
		return false;
	}

	/**
	 * highest is the highest hand card and nextHighest the highest left once card is removed. The
	 * hand must hold another card, or nextHighest is null. Example: highest 12 and nextHighest 9
	 * give true; highest 10 and nextHighest 9 give false.
	 */
	public boolean shouldPlay(Card card) {
		Card highest = pickSortedDesc(game.handCards, 0);
		Array<Card> rest = new Array<Card>();
		// removeValue works on a copy, so game.handCards keeps the candidate.
		rest.addAll(game.handCards);
		rest.removeValue(card, false);
		Card nextHighest = pickSortedDesc(rest, 0);
		int highestValue = highest.value();
		int nextValue = nextHighest.value();
		// Three rules give true: highest 11 or more with next 9 or more; highest 8 or less;
		// highest 8 to 11 with next below 8. E.g. highest 11 with next 7 passes only the third
		// rule.
		if (highestValue >= 11 && nextValue >= 9) {
			return true;
		}
		if (highestValue <= 8) {
			return true;
		}
		if (highestValue >= 8 && highestValue <= 11 && nextValue < 8) {
			return true;
		}
		return false;
	}

	/**
	 * Passes the card to game.playCard. A null card falls back to discard, which picks a random
	 * hand card.
	 */
	public void playCard(Card card) {
		if (card == null) {
			discard(null);
			return;
		}
		game.playCard(card);
	}

	/**
	 * Gathers the cards this seat can see: table cardsPlayed, this game's discards and hand, plus
	 * the table's cardsDiscarded when GameTable.instance.isPlayable(2, 5) holds. Both discard
	 * lists skip cards already present, compared by equals; hand cards are appended without that
	 * check.
	 */
	public Array<Card> visibleCards() {
		Array<Card> cards = new Array<Card>();
		cards.addAll(CardTable.instance.cardsPlayed);
		for (Card card : game.discardCards) {
			if (!cards.contains(card, false))
				cards.add(card);
		}
		cards.addAll(game.handCards);
		if(GameTable.instance.isPlayable(2, 5)) {
			for (Card card : CardTable.instance.cardsDiscarded) {
				if (!cards.contains(card, false))
					cards.add(card);
			}
		}
		return cards;
	}

	/**
	 * Keeps legal cards whose suit passes suitPlayable, in hand order.
	 */
	public Array<Card> playableCards() {
		Array<Card> legal = legalCards();
		Array<Card> playable = new Array<Card>();
		for (Card card : legal) {
			if (suitPlayable(card.suit)) {
				playable.add(card);
			}
		}
		return playable;
	}

	/**
	 * Both bounds are inclusive and tested on value(); cards are filtered by suitPlayable, not by
	 * game.canPlay.
	 */
	public Array<Card> cardsInRankRange(int lo, int hi) {
		Array<Card> cards = new Array<Card>();
		for (Card card : game.handCards) {
			if (suitPlayable(card.suit) && card.value() >= lo
					&& card.value() <= hi) {
				cards.add(card);
			}
		}
		return cards;
	}

	/**
	 * Filters the hand through game.canPlay in hand order; the result is empty when nothing may be
	 * played.
	 */
	public Array<Card> legalCards() {
		Array<Card> cards = new Array<Card>();
		for (Card card : game.handCards) {
			if (game.canPlay(card))
				cards.add(card);
		}
		return cards;
	}

	/**
	 * The bound is inclusive, so cardsAtLeast(12) keeps a card of value 12.
	 */
	public Array<Card> cardsAtLeast(int value) {
		Array<Card> cards = new Array<Card>();
		for (Card card : game.handCards) {
			if (card.value() >= value)
				cards.add(card);
		}
		return cards;
	}

	/**
	 * True when any won card on the table has suit s and value 10 or less; an empty won list gives
	 * false.
	 */
	public boolean suitPlayable(Card.Suit s) {
		for (Card card : CardTable.instance.getWonCards()) {
			if (card.suit == s && card.value() <= 10)
				return true;
		}
		return false;
	}

	/**
	 * Tests rank, whereas the other helpers test value().
	 */
	public Card findAce() {
		for (Card card : game.handCards) {
			if (card.rank == 1) {
				return card;
			}
		}
		return null;
	}

	/**
	 * Returns the first legal card in hand order whose suit is in priority, or null when
	 * nothing is legal. Only the copy in allCards is shuffled.
	 */
	public Card pickBySuitPriority() {
		Array<Card> allCards = new Array<Card>();
		allCards.addAll(visibleCards());
		allCards.shuffle();

		// Lấy danh sách các quân bài có thể đánh
		Array<Card> legal = legalCards();
		if (legal.size == 0)
			return null; // không có bài nào có thể đánh

		Card bestCard = legal.get(0);

		// Bước 1: đánh dấu các chất của những quân bài có thể đánh
		HashMap<Suit, Integer> suitCount = new HashMap<>();
		for (int i = 0; i < allCards.size; i++) {
			Card c = allCards.get(i);
			if (legal.contains(c, false) && !suitCount.containsKey(c.suit)) {
				suitCount.put(c.suit, 1);
			}
		}

		// Bước 2: sắp xếp lại thứ tự ưu tiên các chất
		Suit[] priority = { Suit.BICH, Suit.CHUON, Suit.RO, Suit.CO };
		for (int i = 0; i < 3; i++) {
			if (!suitCount.containsKey(priority[i]))
				continue;
			for (int j = i + 1; j < 4; j++) {
				if (!suitCount.containsKey(priority[j]))
					continue;
				if (suitCount.get(priority[i]) < suitCount.get(priority[j])) {
					// nếu số lượng ít hơn thì đổi chỗ
					Suit tmp = priority[i];
					priority[i] = priority[j];
					priority[j] = tmp;
				}
			}
		}

		// Bước 3: trả về quân bài đầu tiên có chất nằm trong danh sách ưu tiên
		for (Card c : legal) {
			for (int i = 0; i < 4; i++) {
				if (c.suit == priority[i]) {
					bestCard = c;
					return bestCard;
				}
			}
		}

		return null;
	}

	/**
	 * Sorts a copy with CardTable.sortCards(cards, true) and returns the card at position number.
	 * An empty source gives null and a one-card source gives its card whatever number is;
	 * otherwise number must be below source.size.
	 */
	public Card pickSortedDesc(Array<Card> source, int number) {
		if (source.size == 0) {
			return null;
		}
		if (source.size == 1) {
			return source.get(0);
		}

		Array<Card> cards = new Array<Card>();
		cards.addAll(source);
		CardTable.sortCards(cards, true);
		return cards.get(number);
	}

	/**
	 * Like pickSortedDesc with the flag false; an exception from sorting or from an out-of-range
	 * position is logged and position 0 is returned, e.g. number 4 on a three-card hand gives the
	 * first sorted card.
	 */
	public Card pickSortedAsc(Array<Card> source, int number) {
        Array<Card> cards = new Array<Card>();
        cards.addAll(source);
        try
        {
        CardTable.sortCards(cards, false);
        return cards.get(number);
        }
        catch(Exception e)
        {
        	AppGame.ads.log("TryCatch: QuanNhoThuN: " + e.getMessage());
        	return cards.get(0);
        }
    }

	public void discard(Card card) {
		// A null card becomes a random hand card from Array.random().
		game.discard(card == null ? game.handCards.random() : card);
	}

	/**
	 * Repeats the steps of pickBySuitPriority.
	 */
	public Card pickBySuitPriorityAlt() {
		Array<Card> allCards = new Array<Card>();
		allCards.addAll(visibleCards());
		allCards.shuffle();

		// Lấy danh sách các quân bài có thể đánh
		Array<Card> legal = legalCards();
		if (legal.size == 0)
			return null; // không có bài nào có thể đánh

		Card bestCard = legal.get(0);

		// Bước 1: đánh dấu các chất của những quân bài có thể đánh
		HashMap<Suit, Integer> suitCount = new HashMap<>();
		for (int i = 0; i < allCards.size; i++) {
			Card c = allCards.get(i);
			if (legal.contains(c, false) && !suitCount.containsKey(c.suit)) {
				suitCount.put(c.suit, 1);
			}
		}

		// Bước 2: sắp xếp lại thứ tự ưu tiên các chất
		Suit[] priority = { Suit.BICH, Suit.CHUON, Suit.RO, Suit.CO };
		for (int i = 0; i < 3; i++) {
			if (!suitCount.containsKey(priority[i]))
				continue;
			for (int j = i + 1; j < 4; j++) {
				if (!suitCount.containsKey(priority[j]))
					continue;
				if (suitCount.get(priority[i]) < suitCount.get(priority[j])) {
					// nếu số lượng ít hơn thì đổi chỗ
					Suit tmp = priority[i];
					priority[i] = priority[j];
					priority[j] = tmp;
				}
			}
		}

		// Bước 3: trả về quân bài đầu tiên có chất nằm trong danh sách ưu tiên
		for (Card c : legal) {
			for (int i = 0; i < 4; i++) {
				if (c.suit == priority[i]) {
					bestCard = c;
					return bestCard;
				}
			}
		}

		return null;
	}
}
