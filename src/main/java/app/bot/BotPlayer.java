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

/**
 * Picks at most one move per call, using the round number and the turn position.
 */
public class BotPlayer implements MoveStrategy {

	public GameBoard game;

	@Override
	public void setGame(GameBoard game) {
		this.game = game;
	}

	@Override
	public void chooseMove() {
		CardTable table = CardTable.instance;
		Random random = new Random();
		Card card;
		// turnsInRound 0 leads, activePlayers.size - 1 is last, and values between are middle
		// turns. Round numbers outside 0 to 4 make no move.
		switch (table.roundNumber) {
		case 0:
			if (table.turnsInRound == 0) {
				card = pickSortedDesc(game.handCards, 0);
				Array<Card> aaa = cardsAtLeast(12);
				if (card.value() == 14) {
					discard(card);
				} else if (aaa.size > 2) {
					discard(card);
				} else {
					if (card.value() >= 12 && random.nextInt(3) != 2) {
						discard(card);
					} else {
						if (shouldWait()) {
							break;
						}
						// nextInt(3) + 2 asks for the 3rd to 5th lowest card; a shorter hand falls
						// back to the lowest.
						discard(pickSortedAsc(game.handCards, random.nextInt(3) + 2));
					}
				}
			} else if (table.turnsInRound > 0
					&& table.turnsInRound < table.activePlayers.size - 1) {
				Array<Card> discards = discardableCards();
				if (discards.size == 0) {
					card = pickSortedAsc(game.handCards, 0);
					playCard(card);
				} else {
					card = pickSortedDesc(discards, 0);
					if (card.value() >= 12) {
						discard(card);
					} else {
						card = pickSortedAsc(discards, 0);
						discard(card);
					}

				}
			} else if (table.turnsInRound == table.activePlayers.size - 1) {
				Array<Card> discards = discardableCards();
				if (discards.size == 0) {
					card = pickSortedAsc(game.handCards, 0);
					playCard(card);
				} else {
					card = pickSortedAsc(discards, 0);
					discard(card);
				}
			}
			break;
		case 1:
			if (table.turnsInRound == 0) {
				Array<Card> cardsAtLeast = cardsAtLeast(12);
				if (cardsAtLeast.size >= 3) {
					card = pickSortedDesc(cardsAtLeast, 0);
					discard(card);
				} else {
					if (shouldWait()) {
						break;
					}
					cardsAtLeast = playableCards();
					if (cardsAtLeast.size >= 1) {
						card = pickSortedDesc(cardsAtLeast, 0);
						discard(card);
					} else {
						card = pickSortedAsc(game.handCards,
								random.nextInt(3));
						discard(card);
					}
				}
			} else if (table.turnsInRound > 0
					&& table.turnsInRound < table.activePlayers.size - 1) {
				Array<Card> discards = discardableCards();
				if (discards.size != 0) {
					int countSeats = game.countSeats();
					if (countSeats == 0) {
						card = pickSortedDesc(discards, 0);
						if (card.value() >= 11) {
							discard(card);
						} else {
							discard(pickSortedAsc(discards, 0));
						}
					} else {
						discard(pickSortedAsc(discards, 0));
					}

				} else {
					card = pickSortedAsc(game.handCards, 0);
					playCard(card);
				}
			} else if (table.turnsInRound == table.activePlayers.size - 1) {
				Array<Card> discards = discardableCards();
				if (discards.size != 0) {
					card = pickSortedAsc(discards, 0);
					discard(card);

				} else {
					card = pickSortedAsc(game.handCards, 0);
					playCard(card);
				}
			}
			break;
		case 2:
			if (table.turnsInRound == 0) {
				Array<Card> aaa = discardableCards();
				int bbb = game.countSeats();
				if (bbb == 2) {
					Array<Card> aaa2 = cardsAtLeast(11);
					card = pickSortedDesc(aaa, 0);
					if (aaa2.size >= 2 && card.value() >= 11) {
						discard(card);
						return;
					}
				}
				if (shouldWait()) {
					break;
				}
				Array<Card> inRange = cardsInRankRange(5, 11);
				if (inRange.size >= 1) {
					card = pickSortedAsc(inRange, 0);
					discard(card);
				} else {
					card = pickSortedAsc(aaa, random.nextInt(3));
					discard(card);
				}
			} else if (table.turnsInRound > 0
					&& table.turnsInRound < table.activePlayers.size - 1) {
				Array<Card> discards = discardableCards();
				int countSeats = game.countSeats();
				if (discards.size == 0) {
					card = pickSortedAsc(game.handCards, 0);
					playCard(card);
				} else if (countSeats == 0) {
					card = pickSortedDesc(discards, 0);
					discard(card);
				} else {
					Array<Card> aaa = cardsAtLeast(11);
					card = pickSortedDesc(discards, 0);
					if (discards.size == 1 && aaa.size >= 3
							&& card.value() >= 11) {
						discard(card);
					} else {
						if (discards.size >= 2) {
							card = pickSortedAsc(discards, 0);
							discard(card);
						} else {
							card = discards.get(0);
							if (card.value() < 10) {
								discard(card);
							} else {
								card = pickSortedAsc(game.handCards, 0);
								playCard(card);
							}
						}
					}
				}
			} else if (table.turnsInRound == table.activePlayers.size - 1) {
				Array<Card> discards = discardableCards();
				int countSeats = game.countSeats();
				if (discards.size == 0) {
					card = pickSortedAsc(game.handCards, 0);
					playCard(card);
				} else if (countSeats == 0) {
					card = pickSortedAsc(discards, 0);
					discard(card);
				} else {
					card = discards.get(0);
					if (card.value() < 10) {
						discard(card);
					} else {
						card = pickSortedAsc(game.handCards, 0);
						playCard(card);
					}
				}
			}
			break;
		case 3:
			if (table.turnsInRound == 0) {
				if (game.countSeats() == 3) {
					card = pickSortedDesc(game.handCards, 0);
					if (card.value() >= 11) {
						discard(card);
						return;
					}
				}
				Array<Card> cardsAtLeast = cardsAtLeast(11);
				if (cardsAtLeast.size >= 2) {
					card = pickSortedDesc(cardsAtLeast, 0);
					discard(card);
				} else {
					if (shouldWait()) {
						break;
					}
					card = pickBySuitPriority();
					if (card != null) {
						discard(card);
					} else {
						cardsAtLeast = playableCards();
						if (cardsAtLeast.size >= 1) {
							card = pickSortedAsc(cardsAtLeast, 0);
							discard(card);
						} else {
							// Second-highest card; a one-card hand returns that card.
							card = pickSortedDesc(game.handCards, 1);
							discard(card);
						}
					}
				}
			} else if (table.turnsInRound > 0
					&& table.turnsInRound < table.activePlayers.size - 1) {
				int countSeats = game.countSeats();
				Array<Card> discards = discardableCards();
				if (discards.size == 0) {
					card = findMarkedCard();
					if (card != null) {
						playCard(card);
					} else {
						card = pickSortedDesc(game.handCards, 0);
						playCard(card);
					}
				} else if (countSeats == 0) {
					card = pickSortedDesc(discards, 0);
					discard(card);
				} else {
					// Discards the first card, in hand order, for which shouldDiscard holds.
					for (Card ios : discards) {
						if (shouldDiscard(ios)) {
							discard(ios);
							return;
						}
					}
					card = pickSortedAsc(game.handCards, 0);
					playCard(card);
				}
			} else if (table.turnsInRound == table.activePlayers.size - 1) {
				Array<Card> discards = discardableCards();
				if (discards.size == 0) {
					card = findMarkedCard();
					if (card != null) {
						playCard(card);
					} else {
						card = pickSortedDesc(game.handCards, 0);
						playCard(card);
					}
				} else {
					card = pickSortedAsc(discards, 0);
					discard(card);
				}
			}
			break;
		case 4:
			if (table.turnsInRound == 0) {
				Array<Card> aaa = game.handCards;
				if (aaa.size == 2) {
					Card card1 = aaa.get(0);
					Card card2 = aaa.get(1);
					if (card1.suit == card2.suit) {
						card = pickSortedDesc(game.handCards, 0);
						discard(card);
						return;
					}
				}
				card = pickSortedAsc(game.handCards, 0);
				int a1 = card.value();
				if (a1 <= 4) {
					card = pickSortedDesc(game.handCards, 0);
					discard(card);
				} else {
					card = pickSortedDesc(game.handCards, 0);
					a1 = card.value();
					if (a1 >= 11) {
						discard(card);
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
						if (card == null) {
							// Falls back to one of the first two hand cards, so the hand needs at
							// least two.
							discard(game.handCards.get(random.nextInt(2)));
						} else {
							discard(card);
						}
					}
				}
			} else if (table.turnsInRound > 0
					&& table.turnsInRound <= table.activePlayers.size - 1) {
				// This branch uses <=, so in round 4 it also covers the last player.
				Array<Card> discards = discardableCards();
				if (discards.size == 0) {
					Array<Card> aaa = game.handCards;
					if (aaa.size == 2) {
						Card card1 = aaa.get(0);
						Card card2 = aaa.get(1);
						if (card1.suit == card2.suit) {
							card = pickSortedAsc(game.handCards, 0);
							playCard(card);
							return;
						}
					}
					card = pickSortedAsc(game.handCards, 0);
					int a1 = card.value();
					if (a1 <= 4) {
						card = pickSortedAsc(game.handCards, 0);
						playCard(card);
					} else {
						if (random.nextInt(2) == 0) {
							card = pickSortedAsc(game.handCards, 0);
							playCard(card);
						} else {
							card = pickBySuitPriorityAlt();
							// With no discardable cards pickBySuitPriorityAlt returns null, and
							// playCard then picks a random hand card.
							playCard(card);
						}
					}
				} else {
					card = pickSortedDesc(discards, 0);
					discard(card);
				}
			}
			break;
		}
	}

	/**
	 * Returning true ends chooseMove at each check with no move made. As written it is always
	 * false.
	 */
	public boolean shouldWait() {
		return false;
	}

	/**
	 * a is the highest hand card and c the highest left once card is removed. The hand must hold
	 * another card, or c is null. Example: a = 12, c = 9 gives true; a = 10, c = 9 gives false.
	 */
	public boolean shouldDiscard(Card card) {
		Card a = pickSortedDesc(game.handCards, 0);
		Array<Card> b = new Array<Card>();
		b.addAll(game.handCards);
		b.removeValue(card, false);
		Card c = pickSortedDesc(b, 0);
		int a1 = a.value();
		int c1 = c.value();
		if (a1 >= 11 && c1 >= 9) {
			return true;
		}
		if (a1 <= 8) {
			return true;
		}
		if (a1 >= 8 && a1 <= 11 && c1 < 8) {
			return true;
		}
		return false;
	}

	/**
	 * Passes the card to game.takeCard. A null card falls back to playCard, which picks a random
	 * hand card.
	 */
	public void discard(Card card) {
		if (card == null) {
			playCard(null);
			return;
		}
		game.takeCard(card);
	}

	/**
	 * Cards played, then game.discardCards, then hand cards, plus the table's discarded cards when
	 * isPlayable(2, 5) holds. contains(..., false) compares with equals; played and hand cards are
	 * added without that check.
	 */
	public Array<Card> visibleCards() {
		Array<Card> aaa = new Array<Card>();
		aaa.addAll(CardTable.instance.cardsPlayed);
		for (Card card8 : game.discardCards) {
			if (!aaa.contains(card8, false))
				aaa.add(card8);
		}
		aaa.addAll(game.handCards);
		if(GameTable.instance.isPlayable(2, 5)) {
			for (Card card9 : CardTable.instance.cardsDiscarded) {
				if (!aaa.contains(card9, false))
					aaa.add(card9);
			}
		}
		return aaa;
	}

	/**
	 * Cards game.canPlay accepts whose suit also passes suitPlayable.
	 */
	public Array<Card> playableCards() {
		Array<Card> aaa = discardableCards();
		Array<Card> bbb = new Array<Card>();
		for (Card card : aaa) {
			if (suitPlayable(card.suit)) {
				bbb.add(card);
			}
		}
		return bbb;
	}

	/**
	 * Bounds are inclusive, e.g. (5, 11) keeps values 5 through 11. Filters by suitPlayable only,
	 * not by game.canPlay.
	 */
	public Array<Card> cardsInRankRange(int lo, int hi) {
		Array<Card> aaa = new Array<Card>();
		for (Card card : game.handCards) {
			if (suitPlayable(card.suit) && card.value() >= lo
					&& card.value() <= hi) {
				aaa.add(card);
			}
		}
		return aaa;
	}

	public Array<Card> discardableCards() {
		Array<Card> aaa = new Array<Card>();
		for (Card card : game.handCards) {
			if (game.canPlay(card))
				aaa.add(card);
		}
		return aaa;
	}

	public Array<Card> cardsAtLeast(int value) {
		Array<Card> aaa = new Array<Card>();
		for (Card card : game.handCards) {
			if (card.value() >= value)
				aaa.add(card);
		}
		return aaa;
	}

	/**
	 * True when any won card of suit s has value 10 or less.
	 */
	public boolean suitPlayable(Card.Suit s) {
		for (Card card : CardTable.instance.getWonCards()) {
			if (card.suit == s && card.value() <= 10)
				return true;
		}
		return false;
	}

	/**
	 * First hand card with rank 1, or null.
	 */
	public Card findMarkedCard() {
		for (Card card8 : game.handCards) {
			if (card8.rank == 1) {
				return card8;
			}
		}
		return null;
	}

	/**
	 * Returns the first discardable card in hand order whose suit is in priority, or null when
	 * nothing is discardable. Only the copy in allCards is shuffled.
	 */
	public Card pickBySuitPriority() {
		Array<Card> allCards = new Array<Card>();
		allCards.addAll(visibleCards());
		allCards.shuffle();

		// Lấy danh sách các quân bài có thể đánh
		Array<Card> discardable = discardableCards();
		if (discardable.size == 0)
			return null; // không có bài nào có thể đánh

		Card bestCard = discardable.get(0);

		// Bước 1: đánh dấu các chất của những quân bài có thể đánh
		HashMap<Suit, Integer> suitCount = new HashMap<>();
		for (int i = 0; i < allCards.size; i++) {
			Card c = allCards.get(i);
			if (discardable.contains(c, false) && !suitCount.containsKey(c.suit)) {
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
		for (Card c : discardable) {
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
	 * Null on an empty list, and a single card is returned whatever number is. Otherwise number
	 * must be below size, since Array.get throws past it.
	 */
	public Card pickSortedDesc(Array<Card> aaa, int number) {
		if (aaa.size == 0) {
			return null;
		}
		if (aaa.size == 1) {
			return aaa.get(0);
		}

		Array<Card> cards = new Array<Card>();
		cards.addAll(aaa);
		CardTable.sortCards(cards, true);
		return cards.get(number);
	}

	/**
	 * An index past the end falls back to the lowest card. The list must not be empty, since
	 * get(0) in the catch would throw.
	 */
	public Card pickSortedAsc(Array<Card> aaa, int number) {
        Array<Card> cards = new Array<Card>();
        cards.addAll(aaa);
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

	/**
	 * A null card becomes a random hand card before going to game.discard.
	 */
	public void playCard(Card card) {
		Card card1;
		card1 = card == null ? game.handCards.random() : card;
		game.discard(card1);
	}

	/**
	 * Same selection as pickBySuitPriority.
	 */
	public Card pickBySuitPriorityAlt() {
		Array<Card> allCards = new Array<Card>();
		allCards.addAll(visibleCards());
		allCards.shuffle();

		// Lấy danh sách các quân bài có thể đánh
		Array<Card> discardable = discardableCards();
		if (discardable.size == 0)
			return null; // không có bài nào có thể đánh

		Card bestCard = discardable.get(0);

		// Bước 1: đánh dấu các chất của những quân bài có thể đánh
		HashMap<Suit, Integer> suitCount = new HashMap<>();
		for (int i = 0; i < allCards.size; i++) {
			Card c = allCards.get(i);
			if (discardable.contains(c, false) && !suitCount.containsKey(c.suit)) {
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
		for (Card c : discardable) {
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
