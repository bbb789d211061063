/*
 * Drives the game table end to end through the test game as a user would: taps on images found by
 * texture name, ESC presses and advances of game time, with state read through TestGame.call and
 * run. The public helpers, which other test classes use as well, reach the menu, start a game for
 * a player count, rig the dealt hands, play seat 0's moves, and let a finished game settle. The
 * tests cover the deal, seat 0's moves, bot order and delay, the end after round four, instant
 * wins, settlement with money and stored results, continuing a saved game, and leaving. Each test
 * starts from a fresh preference store and leaves the table at its end.
 */
package app.game.board;

import static card.game.CardTableTest.cards;
import static card.game.CardTableTest.names;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import app.Assets;
import app.GameStage;
import app.Popup;
import app.Prefs;
import app.game.CardParser;
import app.game.GameConfig;
import app.game.panel.ExitConfirmDialog;
import app.game.panel.MainMenuScreen;
import app.game2.ContinueDialog;
import app.game2.ExitDialog;
import app.game2.GameScreen;
import app.game2.GameSetup;
import card.game.Card;
import card.game.CardTable;
import card.game.Deck;
import card.game.GameBoard;
import card.profile.PlayerProfile;
import harness.TestGame;

/** The game table's jobs, each from the main menu's Start as a user plays it. */
public class GameTableTest {
	/**
	 * Once per class: start the game, then close whatever covers the menu.
	 */
	@BeforeAll
	static void start() {
		TestGame.start();
		toMenu();
	}

	/** Closes what the start may have left open (the first-run profile) with ESC. */
	public static void toMenu() {
		// At most five ESC presses, each followed by 0.6 s of game time; the loop stops as soon as
		// the menu is on top.
		for (int i = 0; i < 5 && !(top() instanceof MainMenuScreen); i++) {
			TestGame.pressKey(GLFW.GLFW_KEY_ESCAPE);
			TestGame.advance(0.6f);
		}
	}

	@BeforeEach
	void freshStore() {
		TestGame.freshPreferences();
	}

	static CardTable game() { return GameTable.instance.game; }

	/**
	 * The last child of the ui layer is drawn on top; the cast takes every child there to be a
	 * Popup.
	 */
	public static Popup top() {
		return TestGame.call(() -> (Popup) GameStage.getLayer(GameStage.Layer.ui).getChildren().peek());
	}

	/** Taps the named image inside the topmost popup of that kind. */
	public static void tapIn(Class<? extends Popup> kind, String image) {
		// The images are collected first. The owner is the last popup of the kind in child order,
		// which is the topmost, and orElseThrow fails the test when the image is not inside it.
		List<Image> found = TestGame.images(image);
		TestGame.tap(TestGame.call(() -> {
			Actor popup = null;
			for (Actor child : GameStage.getLayer(GameStage.Layer.ui).getChildren()) if (kind.isInstance(child)) popup = child;
			Actor owner = popup;
			return found.stream().filter(i -> i.isDescendantOf(owner)).findFirst().orElseThrow();
		}));
	}

	/**
	 * From the menu: Start, the player count, the lowest bet, Play; waits for the cards dealt. A deal
	 * that wins at once (about one in 300) is let play out, and the game started again.
	 */
	public static void startGame(int players) {
		TestGame.tap(TestGame.image("btStart"));
		TestGame.advance(0.5f);
		// Five btSub taps bring the count to its lowest, taken as 2 by the loop that follows; each
		// btPlus adds one, so four players take two taps.
		for (int i = 0; i < 5; i++) TestGame.tap(TestGame.image("btSub"));
		for (int i = 2; i < players; i++) TestGame.tap(TestGame.image("btPlus"));
		TestGame.tap(TestGame.image("money0"));
		// The Play button is looked up through the path that Assets.resolvePath gives for
		// btVanMoi.
		TestGame.tap(TestGame.image(TestGame.call(() -> Assets.resolvePath("btVanMoi"))));
		// The deal is done when the state is START, every seat is active and six cards per seat
		// have left the deck: with three players, 52 − 18 = 34 remain.
		TestGame.waitFor("the deal", 3, () -> game().state == CardTable.GameState.START && game().activePlayers.size == players && game().deck.size == 52 - 6 * players);
		// Any active hand whose type is not KHONGANTRANG ends the game at once. The test then
		// waits for OVER, settles, leaves and calls itself again for a new deal.
		if (TestGame.call(() -> game().activePlayers.select(player -> game().handType(player) != CardTable.HandType.KHONGANTRANG).iterator().hasNext())) {
			TestGame.waitFor("the instant win", 6, () -> game().state == CardTable.GameState.OVER);
			settle();
			leave();
			startGame(players);
		}
	}

	/** In the moment between the deal and play, gives each seat the named hand (the other cards go back to the deck). */
	public static void arrange(String... hands) {
		// Pools the deck and every hand, gives seat i the cards of hands[i], and makes the rest
		// the deck. Pass a hand for every seat: an unlisted seat's cards stay in the pool, and so
		// in the deck as well.
		TestGame.run(() -> {
			assertEquals(CardTable.GameState.START, game().state);
			Array<Card> pool = new Array<>(game().deck);
			for (GameBoard player : game().activePlayers) pool.addAll(player.handCards);
			for (int i = 0; i < hands.length; i++) {
				GameBoard player = game().activePlayers.get(i);
				player.handCards.clear();
				player.handCards.addAll(cards(hands[i]));
				// Removal by identity needs cards() to return the deck's own Card objects.
				pool.removeAll(player.handCards, true);
			}
			game().deck.clear();
			game().deck.addAll(pool);
			for (GameBoard player : game().activePlayers) player.refreshAll();
		});
	}

	/**
	 * GameTable.deckCards holds one view per card in Deck.instance order, so a card's deck index
	 * finds its view.
	 */
	static CardView view(Card card) { return GameTable.instance.deckCards[Deck.instance.indexOf(card)]; }

	/** Waits until seat 0 may pick a card; false when the game ends first. */
	public static boolean waitForTurn() {
		// Seat 0 may move when play is on and it holds the turn, fewer than five rounds are done,
		// it is not locked, and the view of its last hand card accepts taps.
		TestGame.waitFor("seat 0's turn or the end", 30, () -> game().state == CardTable.GameState.OVER || game().state == CardTable.GameState.PLAYING
				&& game().turnPlayer == 0 && game().roundNumber < 5 && !game().localPlayer().locked && GameTable.instance.deckCards[Deck.instance.indexOf(game().localPlayer().handCards.peek())].interactive);
		return TestGame.call(() -> game().state != CardTable.GameState.OVER);
	}

	/**
	 * Seat 0's move as a user makes it: taps a card (with beat the highest it may play, else its
	 * lowest), checks that Đánh is offered only for a playable card and Úp only to a follower, then
	 * taps Đánh to beat with the card or when Úp is not offered, else Úp.
	 */
	public static Card move(boolean beat) {
		// The hand is sorted with sortCards(…, false), and its first card is taken as the lowest.
		// With beat, the loop keeps the last playable card in that order, which is the highest.
		Card card = TestGame.call(() -> {
			Array<Card> hand = new Array<>(game().localPlayer().handCards);
			CardTable.sortCards(hand, false);
			Card choice = hand.first();
			for (Card candidate : hand) if (beat && game().localPlayer().canPlay(candidate)) choice = candidate;
			return choice;
		});
		TestGame.tap(TestGame.call(() -> view(card)));
		boolean[] offer = TestGame.call(() -> {
			boolean playable = game().localPlayer().canPlay(card);
			// Úp is expected only when another seat leads, and not in the fifth round (roundNumber
			// 4) when the card is playable.
			return new boolean[] {playable, GameScreen.instance.danhButton.isVisible(), game().hostIndex != 0 && !(game().roundNumber == 4 && playable), GameScreen.instance.upButton.isVisible()};
		});
		assertEquals(offer[0], offer[1], "Đánh offered");
		assertEquals(offer[2], offer[3], "Úp offered");
		// Đánh is tapped when it is offered and either the move is meant to beat or Úp is absent;
		// otherwise Úp.
		TestGame.tap(offer[1] && (beat || !offer[3]) ? GameScreen.instance.danhButton : GameScreen.instance.upButton);
		return card;
	}

	public static void playToEnd(boolean beat) {
		while (waitForTurn()) move(beat);
	}

	/** Lets the popups a finished game opens come and go, answering each question with its left button. */
	public static void settle() {
		TestGame.advance(2.5f);
		// Up to twelve popups are handled until GameScreen is on top again. A popup holding a
		// btOrange image has it tapped, and each one is given 0.7 s.
		for (int i = 0; i < 12 && !(top() instanceof GameScreen); i++) {
			Popup popup = top();
			if (TestGame.images("btOrange").stream().anyMatch(image -> TestGame.call(() -> image.isDescendantOf(popup)))) tapIn(popup.getClass(), "btOrange");
			TestGame.advance(0.7f);
		}
	}

	/** ESC on the table, then MENU as the dialog opens. */
	public static void leave() {
		// 0.3 s lets the ExitDialog open before its btOrange is tapped; 0.5 s lets the menu come
		// back.
		TestGame.pressKey(GLFW.GLFW_KEY_ESCAPE);
		TestGame.advance(0.3f);
		tapIn(ExitDialog.class, "btOrange");
		TestGame.advance(0.5f);
	}

	/** Leaves a game in play and declines to continue it: New Game, then closes the setup. */
	public static void abandon() {
		// The game must reach PLAYING, past the deal, before it is left.
		TestGame.waitFor("play", 2, () -> game().state == CardTable.GameState.PLAYING);
		leave();
		declineToContinue();
	}

	static void declineToContinue() {
		// With a saved game, btStart brings up ContinueDialog. btOrange there is New Game, and the
		// GameSetup that follows is closed without starting.
		TestGame.tap(TestGame.image("btStart"));
		TestGame.advance(0.6f);
		tapIn(ContinueDialog.class, "btOrange");
		TestGame.advance(0.5f);
		TestGame.tap(GameSetup.closeButton);
		TestGame.advance(0.5f);
	}

	/**
	 * Chips of the active seats in seat order, for before-and-after money checks.
	 */
	static long[] chips() {
		long[] chips = new long[game().activePlayers.size];
		for (int i = 0; i < chips.length; i++) chips[i] = game().activePlayers.get(i).scoreTracker.chips;
		return chips;
	}

	/**
	 * True when the player won any of the first four tricks; roundWinners holds one winner per
	 * round.
	 */
	static boolean wonATrick(CardTable table, GameBoard player) {
		return Arrays.asList(table.roundWinners).subList(0, 4).contains(player);
	}

	@Test
	void theDealGivesEachSeatSixCardsFaceUpOnlyForSeat0OnTheSeatsLaidOutForTheCount() {
		startGame(4);
		TestGame.waitFor("play", 2, () -> game().state == CardTable.GameState.PLAYING);
		TestGame.advance(2.5f);
		TestGame.run(() -> {
			Array<Card> all = new Array<>(game().deck);
			for (int i = 0; i < 4; i++) {
				GameBoard player = game().activePlayers.get(i);
				all.addAll(player.handCards);
				assertEquals(6, player.handCards.size);
				Array<Card> saved = new Array<>();
				// The dealt hand is stored under ListHold plus the seat index. Both lists are
				// sorted, since the stored order need not match the hand's.
				CardParser.parseCards(Prefs.getString("ListHold" + i, ""), saved);
				CardTable.sortCards(saved, false);
				Array<Card> hand = new Array<>(player.handCards);
				CardTable.sortCards(hand, false);
				assertEquals(names(hand), names(saved), "saved hand " + i);
				for (Card card : player.handCards) assertTrue(GameTable.instance.seats[i].mainRow.cards.contains(GameTable.instance.deckCards[Deck.instance.indexOf(card)], true));
			}
			// Deck and hands together hold 52 distinct cards, so no card was dealt twice or lost.
			assertEquals(52, new HashSet<>(Arrays.asList(all.toArray(Card.class))).size());
			assertFalse(GameTable.endGame);
			int[] layouts = new int[4];
			boolean[] shown = new boolean[6];
			for (int i = 0; i < 4; i++) layouts[i] = GameTable.instance.seats[i].layoutType;
			for (int i = 0; i < 6; i++) shown[i] = GameTable.instance.initialSeats[i].isVisible();
			// The four seats take layouts 0, 2, 3 and 4, and of the six initial seats places 1 and
			// 5 stay hidden.
			assertEquals("[0, 2, 3, 4]", Arrays.toString(layouts));
			assertEquals("[true, false, true, true, true, false]", Arrays.toString(shown));
		});
		for (int i = 0; i < 4; i++) {
			int seat = i;
			// Seat 0's cards show their face texture; every other seat's show the card back.
			for (Card card : TestGame.call(() -> new Array<>(game().activePlayers.get(seat).handCards)))
				assertTrue(TestGame.images(TestGame.call(() -> seat == 0 ? CardView.textureNameOf(card) : CardView.backTextureName())).contains(TestGame.call(() -> view(card))), "seat " + seat + "'s card face");
		}
		abandon();
	}

	@Test
	void seat0PicksACardAndPlaysItWithDanhOrFoldsItWithUpToItsRowAndPassesTheTurn() {
		startGame(2);
		for (int turn = 0; turn < 3 && waitForTurn(); turn++) {
			int[] before = TestGame.call(() -> new int[] {game().roundNumber, game().turnsInRound});
			Card card = move(false);
			TestGame.run(() -> {
				GameBoard seat0 = game().localPlayer();
				assertTrue(seat0.discardCards.contains(card, true) && !seat0.handCards.contains(card, true));
				assertTrue(GameTable.instance.seats[0].leftRow.cards.contains(view(card), true), "in seat 0's row of cards down");
				// The != makes the card exactly one of played or folded.
				assertTrue(game().cardsPlayed.contains(card, true) != game().cardsDiscarded.contains(card, true), "played or folded");
				// Either a new round began, or the same round moved on one turn with seat 1 next,
				// as on a two-seat table.
				assertTrue(game().roundNumber > before[0] || game().turnsInRound == before[1] + 1 && game().turnPlayer == 1, "the turn passes");
			});
		}
		abandon();
	}

	@Test
	void botsTakeTheirTurnsInOrderAfterTheirDelayUntilTheTurnComesBackToSeat0() {
		startGame(3);
		for (int trick = 0; trick < 3 && waitForTurn(); trick++) {
			TestGame.run(() -> {
				CardTable table = game();
				// Seat 0 is to play, so the leader sat turnsInRound places before it. After two
				// turns, (3 − 2) % 3 = 1, so seat 1 led; after none, seat 0 leads.
				int leader = (3 - table.turnsInRound) % 3;
				assertTrue(table.roundNumber == 0 || table.roundWinners[table.roundNumber - 1].seat == leader, "the last trick's winner leads");
				for (int seat = 1; seat < 3; seat++) {
					// A seat has played this round when its distance after the leader is below
					// turnsInRound. It holds one card down per finished round, plus one if it has
					// played in this round.
					boolean playedThisRound = (seat - leader + 3) % 3 < table.turnsInRound;
					assertEquals(table.roundNumber + (playedThisRound ? 1 : 0), table.activePlayers.get(seat).discardCards.size, "seat " + seat + "'s cards down");
				}
			});
			move(true);
			int down = TestGame.call(() -> game().activePlayers.get(1).discardCards.size + game().activePlayers.get(2).discardCards.size);
			// 0.6 s after seat 0's move, the bots' cards down must be unchanged, so a bot waits
			// longer than that before moving.
			TestGame.advance(0.6f);
			assertEquals(down, TestGame.call(() -> game().activePlayers.get(1).discardCards.size + game().activePlayers.get(2).discardCards.size), "no bot moves before its delay");
		}
		abandon();
	}

	@Test
	void afterRoundFourPlayersWithNoTrickAreOutAndTheShowdownGoesToTheLastTrickOrItsSuitsHigherCard() {
		startGame(3);
		playToEnd(true);
		TestGame.run(() -> {
			CardTable table = game();
			// When only one player took tricks in rounds one to four, all four winners are that
			// player, so roundWinners[0] is the winner.
			GameBoard expected = table.roundWinners[0];
			for (GameBoard player : table.activePlayers) assertEquals(!wonATrick(table, player), player.locked, "seat " + player.seat + " out");
			// With more than one left, the fifth trick's winner is expected, unless an active
			// player's last card has the same suit and a higher value.
			if (table.countActive() > 1) {
				expected = table.roundWinners[4];
				for (GameBoard player : table.activePlayers) {
					Card last = player.handCards.first();
					if (!player.locked && last.suit == expected.handCards.first().suit && last.value() > expected.handCards.first().value()) expected = player;
				}
			}
			// DUP when one player is left after round four, which ends the game at roundNumber 4;
			// BINHTHUONG otherwise, after five rounds.
			assertEquals(table.countActive() > 1 ? CardTable.Rank.BINHTHUONG : CardTable.Rank.DUP, GameTable.instance.lastMove);
			assertEquals(table.countActive() > 1 ? 5 : 4, table.roundNumber);
			assertEquals(expected, GameTable.instance.actingPlayer);
			assertTrue(GameTable.endGame);
		});
		settle();
		leave();
	}

	@Test
	void aSoleRemainingPlayerWinsByDupAtOnceTakingTenBetsFromEachLoser() {
		startGame(2);
		// Each of seat 1's cards is outranked by a card of seat 0's in the same suit, so seat 0
		// takes every trick and seat 1 is out.
		arrange("AS AC AD KH 7S 8C", "2S 3C 4D 9H JS QC");
		long[] before = TestGame.call(GameTableTest::chips);
		playToEnd(true);
		TestGame.run(() -> {
			assertEquals(CardTable.Rank.DUP, GameTable.instance.lastMove);
			assertEquals(0, GameTable.instance.actingPlayer.seat);
			assertEquals(4, game().roundNumber);
			assertTrue(game().activePlayers.get(1).locked);
		});
		int bet = TestGame.call(GameSetup::currentBet);
		// Under DUP the loser pays ten bets; with a bet of 100, seat 0 gains 1000 and seat 1 loses
		// 1000.
		assertEquals(Arrays.toString(new long[] {before[0] + 10 * bet, before[1] - 10 * bet}), Arrays.toString(TestGame.call(GameTableTest::chips)));
		settle();
		leave();
	}

	@Test
	void aDealtFourOfAKindOrLowHandWinsAtOnceTheBestByRankTakingTwelveBetsFromEachLoser() {
		startGame(3);
		// Seat 1's four queens are expected to win at once over seat 2's low hand.
		arrange("AS KD 7C 9H TS JD", "QS QH QC QD 3H 8S", "5D 4C 3D 2H 4H 5C");
		long[] before = TestGame.call(GameTableTest::chips);
		// The log length marks where this game's events begin.
		int log = TestGame.log().length();
		TestGame.waitFor("the instant win", 6, () -> game().state == CardTable.GameState.OVER);
		assertEquals(CardTable.Rank.ANTRANG, TestGame.call(() -> GameTable.instance.lastMove));
		assertEquals(1, TestGame.call(() -> GameTable.instance.actingPlayer.seat));
		int bet = TestGame.call(GameSetup::currentBet);
		long[] after = TestGame.call(GameTableTest::chips);
		// Each of the two losers pays twelve bets, and the winner takes both: with a bet of 100,
		// seats 0 and 2 lose 1200 and seat 1 gains 2400.
		assertEquals("[" + (before[0] - 12 * bet) + ", " + (before[1] + 24 * bet) + ", " + (before[2] - 12 * bet) + "]", Arrays.toString(after));
		assertTrue(TestGame.log().indexOf("popup_show_ResultPopup", log) > 0);
		for (Card card : TestGame.call(() -> new Array<>(game().activePlayers.get(1).handCards)))
			assertTrue(TestGame.images(TestGame.call(() -> CardView.textureNameOf(card))).contains(TestGame.call(() -> view(card))), "the winning hand is shown");
		settle();
		leave();
	}

	@Test
	void settlementPaysTheWinnerSavesSeat0sMoneyShowsTheScoresAndKeepsTheLastTenResults() {
		TestGame.run(() -> {
			// Ten stored results with 1 at places 0, 3, 6 and 9, so a shift by one place can be
			// seen.
			for (int i = 0; i < 10; i++) Prefs.putInt("KetQuaVan" + i, i % 3 == 0 ? 1 : 0);
		});
		startGame(2);
		long[] before = TestGame.call(GameTableTest::chips);
		int log = TestGame.log().length();
		playToEnd(true);
		TestGame.advance(0.6f);
		TestGame.run(() -> {
			GameBoard winner = GameTable.instance.actingPlayer, loser = game().activePlayers.get(1 - winner.seat);
			// The loser pays ten bets under DUP, or else its scoreValue in bets; seat 0's money
			// never goes below moneyMin.
			long loss = (GameTable.instance.lastMove == CardTable.Rank.DUP ? 10 : loser.scoreValue()) * GameSetup.currentBet();
			long[] after = {before[0] + (winner.seat == 0 ? loss : -loss), before[1] + (winner.seat == 1 ? loss : -loss)};
			after[0] = Math.max(after[0], GameConfig.moneyMin);
			assertEquals(Arrays.toString(after), Arrays.toString(chips()));
			assertEquals(after[0], PlayerProfile.getMoney());
			assertEquals(app.NumberFormatter.formatAbbreviated(after[0]), GameTable.instance.seats[0].ownPanel.coinsLabel.getText().toString());
			Array<String> scores = new Array<>();
			for (var label : GameTable.instance.overlayLayer.getChildren()) if (label instanceof Label && label.isVisible()) scores.add(((Label) label).getText().toString());
			assertTrue(scores.contains("+$" + loss, false) && scores.contains("$-" + loss, false), scores.toString());
			// The results move up one place: KetQuaVan i takes what was at i − 1, and the tenth is
			// dropped.
			for (int i = 9; i > 0; i--) assertEquals((i - 1) % 3 == 0 ? 1 : 0, Prefs.prefs.getInteger("KetQuaVan" + i));
			assertEquals(winner.seat == 0 ? 1 : 0, Prefs.prefs.getInteger("KetQuaVan0"));
			// ResultPopup shows only when seat 0 wins.
			assertEquals(winner.seat == 0, TestGame.log().indexOf("popup_show_ResultPopup", log) > 0);
		});
		settle();
		leave();
	}

	@Test
	void continueRestoresTheSavedGameWithItsTurnHighlightedAndNewGameChargesFourBets() {
		startGame(2);
		waitForTurn();
		if (TestGame.call(() -> game().hostIndex == 0)) move(true);
		leave();
		String[] saved = {TestGame.call(() -> describe(game()))};
		TestGame.tap(TestGame.image("btStart"));
		TestGame.advance(0.6f);
		// btGreen restores the saved game. describe must then match the round, the turn, the
		// played and discarded cards, and each seat's hand and cards down.
		tapIn(ContinueDialog.class, "btGreen");
		TestGame.run(() -> {
			assertEquals(saved[0], describe(game()));
			// Only the seat whose turn it is shows its turnCircle.
			for (int i = 0; i < 2; i++) assertEquals(i == game().turnPlayer, GameTable.instance.seats[i].ownPanel.turnCircle.isVisible(), "seat " + i + " highlighted");
		});
		TestGame.advance(0.5f);
		assertTrue(TestGame.images("btStart").isEmpty(), "the menu has gone");
		assertTrue(waitForTurn());
		move(true);
		leave();
		long money = PlayerProfile.getMoney();
		int log = TestGame.log().length();
		declineToContinue();
		// Declining to continue a game left in play takes four bets from the stored money: with a
		// bet of 100, 400.
		assertEquals(money - 4 * TestGame.call(GameSetup::currentBet), PlayerProfile.getMoney(), "New Game charges four bets");
		assertTrue(TestGame.log().indexOf("popup_show_GameSetup", log) > 0 && TestGame.call(() -> GameTable.endGame));
	}

	/**
	 * The table's card state as one text, for comparing it before leaving and after restoring.
	 */
	private static String describe(CardTable table) {
		StringBuilder text = new StringBuilder(table.roundNumber + " " + table.turnPlayer + " | " + names(table.cardsPlayed) + " | " + names(table.cardsDiscarded));
		for (GameBoard player : table.activePlayers) text.append(" | ").append(names(player.handCards)).append(" / ").append(names(player.discardCards));
		return text.toString();
	}

	@Test
	void theMenuButtonLeavesForTheMenuAndClearsTheTableAndEscClosesPopupsAndAsksBeforeQuitting() {
		startGame(2);
		TestGame.waitFor("play", 2, () -> game().state == CardTable.GameState.PLAYING);
		TestGame.tap(GameScreen.instance.menuButton);
		TestGame.advance(0.6f);
		tapIn(ExitDialog.class, "btOrange");
		TestGame.advance(0.7f);
		assertTrue(top() instanceof MainMenuScreen);
		TestGame.run(() -> {
			// Back at the menu, the table root is off the stage, no seat states remain, and every
			// row is empty.
			assertTrue(GameTable.root.getParent() == null && GameTable.instance.seatStates.size == 0);
			for (Table seat : GameTable.instance.seats) assertTrue(seat.mainRow.cards.size == 0 && seat.leftRow.cards.size == 0);
		});
		TestGame.tap(TestGame.image("btStart"));
		TestGame.advance(0.6f);
		// ESC closes the continue dialog; a second ESC at the menu opens ExitConfirmDialog, and
		// its btGreen keeps the game at the menu.
		TestGame.pressKey(GLFW.GLFW_KEY_ESCAPE);
		TestGame.advance(0.7f);
		assertTrue(top() instanceof MainMenuScreen, "ESC closed the continue dialog");
		TestGame.pressKey(GLFW.GLFW_KEY_ESCAPE);
		TestGame.advance(0.7f);
		assertTrue(top() instanceof ExitConfirmDialog);
		tapIn(ExitConfirmDialog.class, "btGreen");
		TestGame.advance(0.7f);
		assertTrue(top() instanceof MainMenuScreen);
		declineToContinue();
	}

	@Test
	void aPlayerOutAtTheShowdownHasItsCardsLaidOutForTheSeatItSitsIn() {
		startGame(4);
		TestGame.waitFor("play", 2, () -> game().state == CardTable.GameState.PLAYING);
		TestGame.advance(0.6f);
		// finishRound on seat 2 lays its cards out as for a player who is out. Seat 2 of four has
		// layout 3, and its cards run to the right of the row's x.
		TestGame.run(() -> game().activePlayers.get(2).finishRound());
		TestGame.advance(0.5f);
		TestGame.run(() -> {
			CardRow row = GameTable.instance.seats[2].mainRow;
			float right = -1;
			for (CardView card : row.cards) right = Math.max(right, card.getX());
			assertEquals(3, GameTable.instance.seats[2].layoutType);
			assertTrue(right > row.getX(), "the top seat's cards fan out to the right of its place");
		});
		abandon();
	}
}
