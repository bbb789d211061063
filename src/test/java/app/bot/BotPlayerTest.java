/*
 * Checks bot choices on a three-seat table from CardTableTest.onTable, with hands written as codes
 * and playTurn called directly. A leading bot plays its ace at the first round; in the fifth
 * round, with two diamonds left, it plays the higher one. A follower that cannot beat 9H folds its
 * lowest card, and the last to play beats with its lowest winner and becomes host.
 */
package app.bot;

import static card.game.CardTableTest.cards;
import static card.game.CardTableTest.names;
import static card.game.CardTableTest.onTable;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import card.game.GameBoard;
import harness.TestGame;

/** The bots' choices for their round and place in the trick, with hands built from the deck. */
class BotPlayerTest {
	@BeforeAll
	static void start() {
		TestGame.start();
		TestGame.freshPreferences();
	}

	@Test
	void aLeadingBotPlaysItsAceInTheFirstRoundAndTheHigherOfTwoSuitedCardsInTheFifth() {
		onTable(3, table -> {
			GameBoard first = table.players.get(1), fifth = table.players.get(2);
			table.hostIndex = 1;
			first.handCards.addAll(cards("5D 2C AS 7H 9S JC"));
			first.playTurn();
			// roundNumber counts from zero, so 4 is the fifth round; the four discards stand for
			// the cards already down.
			table.roundNumber = 4;
			table.hostIndex = 2;
			fifth.handCards.addAll(cards("4D QD"));
			fifth.discardCards.addAll(cards("2S 3S 4S 5S"));
			fifth.playTurn();
			assertEquals("AS QD", names(table.cardsPlayed));
			assertEquals("", names(table.cardsDiscarded));
		});
	}

	@Test
	void aFollowingBotFoldsItsLowestCardWhenItCannotBeatAndLastBeatsWithItsLowestWinner() {
		onTable(3, table -> {
			table.cardsPlayed.addAll(cards("9H"));
			table.turnsInRound = 1;
			table.players.get(1).handCards.addAll(cards("KS 3D 8H 4C 2H JC"));
			table.players.get(1).playTurn();
			table.turnsInRound = 2;
			table.players.get(2).handCards.addAll(cards("KH 2S TH 5C 6D 7S"));
			table.players.get(2).playTurn();
			assertEquals("2H", names(table.cardsDiscarded));
			assertEquals("9H TH", names(table.cardsPlayed));
			assertEquals(2, table.hostIndex);
		});
	}
}
