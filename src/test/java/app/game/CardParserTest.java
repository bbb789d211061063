/*
 * Checks CardParser on texts of comma-led rank|suit pairs. Each pair resolves to the card object
 * in Deck.instance, and an empty text changes nothing.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.utils.Array;

import card.game.Card;
import card.game.Deck;
import harness.TestGame;

/** Saved card texts (",rank|suit" per card, as CardTable.saveState writes them) parsed back to the deck's own cards. */
class CardParserTest {
	@BeforeAll
	static void start() {
		TestGame.start();
		TestGame.freshPreferences();
	}

	@Test
	void savedCardTextsParseToTheDecksOwnCards() {
		TestGame.run(() -> {
			Array<Card> deck = Deck.instance.cards;
			Array<Card> hand = new Array<>();
			// The expected indices fit (rank − 1) × 4 + suit: 1|0 is 0, 13|3 is 51, 10|2 is 38.
			CardParser.parseCards(",1|0,13|3,10|2", hand);
			assertArrayEquals(new Card[] {deck.get(0), deck.get(51), deck.get(38)}, hand.toArray(Card.class));
			CardParser.parseCards("", hand);
			assertTrue(hand.size == 3, "an empty text adds no card");

			Card[] winning = new Card[4];
			// The array fills from its start and the later slots stay null; here 5|1 is 17 and
			// 12|3 is 47.
			CardParser.parseCardArray(",5|1,12|3", winning);
			assertArrayEquals(new Card[] {deck.get(17), deck.get(47), null, null}, winning);
			CardParser.parseCardArray("", winning);
			assertArrayEquals(new Card[] {deck.get(17), deck.get(47), null, null}, winning);
		});
	}
}
