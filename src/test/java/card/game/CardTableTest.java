/*
 * Tests the table rules directly on a private CardTable, not through taps. Hands are built from
 * named cards taken from the deck, and each check runs on the game thread through onTable. onTable
 * puts back the game's own table and deck afterwards, so the UI tests still see them. The checks
 * cover which cards may follow a trick, instant-win hand ranking and tie-breaks, loser scores,
 * when a player is put out, and that a saved table loads back identically.
 */
package card.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.utils.Array;

import card.game.CardTable.HandType;
import harness.TestGame;

/** The rules the table's jobs rest on, on a table of the test's own with hands built from its deck. */
public class CardTableTest {
	@BeforeAll
	static void start() {
		TestGame.start();
		TestGame.freshPreferences();
	}

	/** The deck's cards by name: rank A23456789TJQK, then suit S, C, D, H (bích, chuồn, rô, cơ). */
	public static Array<Card> cards(String names) {
		// Each name is a rank character (A = 1 up to K = 13) and a suit character indexing
		// Card.Suit.values() in S, C, D, H order, e.g. TH is rank 10, suit 3. The returned cards
		// are the deck's own instances found by indexOfEquivalent, not the probe Card built for
		// the lookup.
		Array<Card> cards = new Array<>();
		for (String name : names.split(" "))
			cards.add(Deck.instance.cards.get(Deck.instance.indexOfEquivalent(
					new Card("A23456789TJQK".indexOf(name.charAt(0)) + 1, Card.Suit.values()["SCDH".indexOf(name.charAt(1))]))));
		return cards;
	}

	public static String names(Iterable<Card> cards) {
		StringBuilder text = new StringBuilder();
		// The reverse of cards; a null slot prints as a dash, and the trailing space is trimmed.
		for (Card card : cards) text.append(card == null ? "-" : "" + "A23456789TJQK".charAt(card.rank - 1) + "SCDH".charAt(card.suit.ordinal())).append(' ');
		return text.toString().trim();
	}

	/**
	 * Runs the check on the game thread on a new table whose first seats are active, with its own
	 * deck and bot; the game's table and deck are put back after.
	 */
	public static void onTable(int players, Consumer<CardTable> check) {
		TestGame.run(() -> {
			// The game's table and deck are kept aside first and restored in finally, since the
			// new table's construction replaces them and a failed check must not leave them
			// swapped.
			CardTable game = CardTable.instance;
			Deck deck = Deck.instance;
			try {
				CardTable table = new CardTable();
				// The first players seats become active, in seat order.
				for (int i = 0; i < players; i++) table.activePlayers.add(table.players.get(i));
				check.accept(table);
			} finally {
				CardTable.instance = game;
				Deck.instance = deck;
			}
		});
	}

	@Test
	void aCardIsPlayableWhenLeadingOrOfTheTrickSuitAndHigher() {
		onTable(3, table -> {
			GameBoard follower = table.players.get(1);
			// With nothing played any card is allowed.
			assertTrue(follower.canPlay(cards("2S").first()), "nothing played yet");
			table.cardsPlayed.addAll(cards("9H"));
			// The leader may play anything even with a card on the table.
			assertTrue(table.players.get(0).canPlay(cards("2S").first()), "the leader");
			Array<Boolean> playable = new Array<>();
			// Against 9H only higher hearts follow: TH, and AH because the ace ranks high; 8H is
			// lower and KS is off suit.
			for (Card card : cards("TH AH 8H KS")) playable.add(follower.canPlay(card));
			assertEquals("[true, true, false, false]", playable.toString(), "higher hearts only, the ace high");
		});
	}

	@Test
	void instantWinsRankOneSuitOverFourOfAKindOverLowCardsAndTiesGoByTheThirdHighestCard() {
		onTable(6, table -> {
			// Five hands on a six-seat table: two one-suit hands, four twos, the three pairs 3, 4
			// and 5, and a hand with no instant win.
			String[] hands = {"KH QH 2H 5H 7H 9H", "3S 4S TS 6S 7S 8S", "2C 2D 2S 2H 3C 4D", "5D 4C 3D 3H 4H 5C", "AS KD 7C 9H TS JD"};
			for (int i = 0; i < hands.length; i++) table.players.get(i).handCards.addAll(cards(hands[i]));
			HandType[] types = new HandType[hands.length];
			for (int i = 0; i < hands.length; i++) types[i] = table.handType(table.players.get(i));
			assertEquals("[CUNGCHAT, CUNGCHAT, TUQUY, NHOHONSAU, KHONGANTRANG]", Arrays.toString(types));
			for (int i = 1; i < 4; i++) {
				// Each kind beats the next one down the list: 1 when the first player wins, −1
				// with the order swapped.
				assertEquals(1, table.comparePlayers(table.players.get(i), table.players.get(i + 1)), "hand " + i);
				assertEquals(-1, table.comparePlayers(table.players.get(i + 1), table.players.get(i)), "hand " + i);
			}
			// dealt third cards 2H and TS; the third highest are 9H and 7S
			assertEquals(1, table.comparePlayers(table.players.get(0), table.players.get(1)));
			assertEquals(-1, table.comparePlayers(table.players.get(1), table.players.get(0)));
		});
	}

	@Test
	void aLoserPaysSixLessTricksWonPlusTwoForAnAceLeftOrWhenOutEightPlusTwoPerAce() {
		onTable(3, table -> {
			GameBoard player = table.players.get(1), out = table.players.get(2);
			// Seat 1 has won rounds 0 and 2, so two tricks.
			table.roundWinners[0] = table.roundWinners[2] = player;
			player.handCards.addAll(cards("7D AS"));
			// 6 − 2 tricks = 4 with the ace second in the hand; with the ace first after the
			// reverse, the 2 for an ace makes 6.
			assertEquals(4, player.scoreValue());
			player.handCards.reverse();
			assertEquals(6, player.scoreValue());
			out.locked = true;
			// A player out pays 8 plus 2 per ace: two aces give 8 + 4 = 12.
			out.handCards.addAll(cards("AH 5C AC"));
			assertEquals(12, out.scoreValue());
		});
	}

	@Test
	void theFourthCardDownPutsOutOnlyAPlayerWhoWonNoTrick() {
		onTable(3, table -> {
			table.roundNumber = 3;
			table.roundWinners[1] = table.players.get(0);
			String[] hands = {"2S 3S 4S 5S 6C 7C", "2D 3D 4D 5D 6H 7H", "8S 9S TS JS 8C 9C"};
			// Each player lays its first three cards down, leaving three in hand; the removes run
			// left to right.
			for (int i = 0; i < 3; i++) {
				GameBoard player = table.players.get(i);
				player.handCards.addAll(cards(hands[i]));
				player.discardCards.addAll(player.handCards.removeIndex(0), player.handCards.removeIndex(0), player.handCards.removeIndex(0));
			}
			// Seat 1 puts down a fourth card with no trick won and goes out; seat 0 does the same
			// but has won round 1, and seat 2 has only three cards down.
			table.players.get(1).discard(table.players.get(1).handCards.first());
			table.players.get(0).discard(table.players.get(0).handCards.first());
			assertTrue(table.players.get(1).locked);
			assertFalse(table.players.get(0).locked, "won a trick");
			assertFalse(table.players.get(2).locked, "three cards down");
		});
	}

	@Test
	void aSavedTableLoadsBackItsHandsTricksRoundAndTurn() {
		// A one-slot array lets the lambda hand the description out to the second table.
		String[] saved = new String[1];
		onTable(3, table -> {
			String[] hands = {"2S 3S 4S", "5D 6D 7D 8D", "9C TC 3H"}, down = {"KS AD JH", "2H", "4C 5C 6C 7C"};
			for (int i = 0; i < 3; i++) {
				table.players.get(i).handCards.addAll(cards(hands[i]));
				table.players.get(i).discardCards.addAll(cards(down[i]));
			}
			table.players.get(2).locked = true;
			table.cardsPlayed.addAll(cards("KS AD 2H 7C"));
			table.cardsDiscarded.addAll(cards("JH 4C 5C 6C"));
			table.roundWinners[0] = table.players.get(0);
			table.roundWinners[1] = table.players.get(1);
			table.winningCards[0] = cards("AD").first();
			table.winningCards[1] = cards("2H").first();
			table.roundNumber = 2;
			table.turnPlayer = 2;
			table.turnsInRound = 1;
			table.hostIndex = 1;
			table.saveState();
			saved[0] = describe(table);
		});
		onTable(3, table -> {
			// A new table loads what the first saved, and every field that describe reads must
			// match.
			table.loadState();
			assertEquals(saved[0], describe(table));
		});
	}

	private static String describe(CardTable table) {
		// Round, turn, turns in round and host come first, then each active player's hand, cards
		// down and out mark, then the played, discarded and winning cards, and last the seat of
		// each round's winner or a dash.
		StringBuilder text = new StringBuilder(table.roundNumber + " " + table.turnPlayer + " " + table.turnsInRound + " " + table.hostIndex);
		for (GameBoard player : table.activePlayers) text.append(" | ").append(names(player.handCards)).append(" / ").append(names(player.discardCards)).append(player.locked ? " out" : "");
		text.append(" | ").append(names(table.cardsPlayed)).append(" / ").append(names(table.cardsDiscarded)).append(" | ").append(names(Arrays.asList(table.winningCards)));
		for (GameBoard winner : table.roundWinners) text.append(winner == null ? " -" : " " + winner.seat);
		return text.toString();
	}
}
