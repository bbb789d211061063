/*
 * Runs one card game at a time on a scene2d stage. It builds three layers under a shared static
 * root, a pool of 52 card views and six seat tables, then connects the CardTable model's listeners
 * to those views. A game starts with startNewGame, which calls resetBoard, setupRound and
 * setupPlayers in that order. Model callbacks then drive onDealEnd, nextTurn and advanceRound,
 * until round 5 reveals the cards and checkWin or applyMove settles chips. Timed steps are queued
 * on delayHost, and most of them re-check game.dealing before they act. Recent results and the
 * endGame flag are stored through Prefs.
 */
package app.game.board;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.Assets;
import app.FontManager;
import app.GameStage;
import app.Prefs;
import app.SoundManager;
import app.Translator;
import app.UiFactory;
import app.UiUtils;

import app.ads.AppGame;

import app.game.CardParser;
import app.game.GameConfig;
import app.game.GameText;

import app.game2.GameScreen;
import app.game2.GameSetup;
import app.game2.RateDialog;
import app.game2.ResultPopup;

import app2.GameLauncher;

import card.game.Card;
import card.game.CardTable;
import card.game.Deck;
import card.game.GameBoard;
import card.game.PlayerProfile;

import java.util.Arrays;
import java.util.Iterator;

public class GameTable {
    /**
     * Static, so one group is reused by every GameTable; resetGameScreen detaches it from
     * GameScreen.upperGroup and startNewGame attaches it again.
     */
    public static Group root = new Group();
    /**
     * Set by the constructor, so the most recently built table is the one reached by the static
     * reset helpers and by the catch blocks that restart a game.
     */
    public static GameTable instance;
    /**
     * Read from Prefs with a default of true; setEndGame keeps this field and the stored value in
     * step.
     */
    public static boolean endGame = Prefs.getBoolean("isEndGame", true);
    /**
     * The card the local player has tapped, or null; the view listener sets it, and playing,
     * discarding or resetting clears it.
     */
    public static Card selectedPile;
    public Image selectIcon;
    public CardTable game;
    /**
     * setupPlayers binds view i to Deck.instance.cards.get(i), so the deck can hold at most 52
     * cards.
     */
    public CardView[] deckCards = new CardView[52];
    /**
     * Current mapping from player seat to table; setSeatLayout rebuilds it from initialSeats
     * before each game.
     */
    public Table[] seats = new Table[6];
    public Array<Actor> popups = new Array<>();
    public Array<Actor> pendingCards = new Array<>();
    public Array<Actor> discardedCards = new Array<>();
    /**
     * One profile per seat index. It outlives a single game and is emptied only by
     * clearSeatStates, so chips carry over between games.
     */
    public Array<PlayerProfile> seatStates = new Array<>();
    public int gameCount = 0;
    public int pendingCount = 0;
    public boolean busy = false;
    public Group deckLayer = new Group();
    /**
     * Hosts the timed runnables and the select icon; clearing its actions cancels every pending
     * delayed step.
     */
    public Group delayHost;
    /**
     * Set by applyMove together with lastMove, then read by showScoreLabel, playResultSound and
     * finishGame.
     */
    public GameBoard actingPlayer;
    public CardTable.Rank lastMove;
    /**
     * The six tables in their fixed construction order; every entry of seats is taken from this
     * array.
     */
    public Table[] initialSeats;
    public Group boardLayer;
    public Group overlayLayer;
    public CardRow centerRow;

    public GameTable() {
        instance = this;
        // Must run first, because deckLayer is added to boardLayer next and each Table receives
        // delayHost.
        initLayers();
        // deckLayer sits inside boardLayer so deck cards draw with the board rather than on top of
        // overlays.
        boardLayer.addActor(deckLayer);
        for (int i = 0; i < deckCards.length; i++) {
            deckCards[i] = new CardView();
        }
        for (int i = 0; i < seats.length; i++) {
            seats[i] = new Table(i, delayHost);
        }
        // Copied before any remapping so setSeatLayout can always restore the identity layout.
        initialSeats = Arrays.copyOf(seats, seats.length);
        centerRow = new CardRow(1.3f);
        centerRow.setPosition(GameStage.screenWidth / 2, GameStage.screenHeight / 2 + 50);
        boardLayer.addActor(centerRow);
        game = new CardTable();
        selectIcon = UiFactory.createNamedImage("iconSellect");
        delayHost.addActor(selectIcon);
    }

    public boolean isPlayable(int seat, int index) {
        return false;
    }

    public static void resetGameScreen() {
        // Emptying the profiles makes the next setupRound create new ones, so chips do not carry
        // over after this reset.
        clearSeatStates();
        GameScreen.upperGroup.removeActor(root);
        root.clearActions();
        // Cancels delayed steps still queued from the previous game so they cannot fire on the new
        // board.
        instance.delayHost.clearActions();
        instance.overlayLayer.clearActions();
        instance.resetBoard();
    }

    public static void clearSeatStates() {
        if (instance != null && instance.seatStates != null) {
            instance.seatStates.clear();
        }
    }

    public static void setEndGame(boolean value) {
        endGame = value;
        Prefs.putBoolean("isEndGame", value);
    }

    /**
     * Returns the board to its pre-deal state. It drops the selection, empties the center row,
     * removes every tracked popup and card actor, resets every card view and seat, and hides the
     * result buttons.
     */
    public void resetBoard() {
        selectedPile = null;
        selectIcon.setVisible(false);
        centerRow.clearChildren();
        centerRow.clearCards();
        GameScreen.instance.setTurnVisible(false);
        removeActors(pendingCards);
        removeActors(discardedCards);
        removeActors(popups);
        for (CardView view : deckCards) {
            view.resetCard();
        }

        for (Table table : seats) {
            table.clearAll();
        }

        actingPlayer = null;
        lastMove = null;
        hideResultButtons();
        overlayLayer.clearChildren();
    }

    /**
     * Wires the model's listeners to this instance's views for one game. With isLoad true the
     * saved state is restored instead of dealing, and the saved turn player is highlighted after
     * the load.
     */
    public void setupPlayers(boolean isLoad) {
        game.reset();

        for (Table table : seats) {
            table.ownPanel.setHighlighted(false);
        }

        game.setDealEndListener(() -> {
            onDealEnd();
        });
        game.setResumeListener(() -> {
            onResume();
        });

        // Binds player i to seat table i. seatStates must hold at least as many profiles as there
        // are active players; setupRound fills it up to the player count.
        int i;
        for (i = 0; i < game.activePlayers.size; ++i) {
            final Table table = seats[i];
            final GameBoard board = game.activePlayers.get(i);
            // The board keeps its chip profile, so scores persist in seatStates between games.
            board.scoreTracker = seatStates.get(i);
            board.setPlaceListener((rank) -> {
                table.clearRow(rank);
            });
            board.setRemoveListener((rank) -> {
                applyActionEffect(table, rank);
            });
            board.setTurnListener(() -> {
                nextTurn();
            });
            board.setMoveListener((pile, rank) -> {
                showPileActionText(pile, rank, table);
            });
            board.setDrawListener(() -> {
                table.rowAt(2).layoutFanned(0.5f);
                table.rowAt(2).resetCards();
            });
            board.setWinListener(() -> {
                // Each layoutType lays out row 0 differently; type 0 leaves it unchanged.
                switch (table.layoutType) {
                    case 0:
                        break;
                    case 1:
                    case 2:
                        table.rowAt(0).layoutCompactOffset(0.3f);
                        break;
                    case 3:
                        table.rowAt(0).layoutOffsetRight(0.3f);
                        break;
                    case 4:
                    case 5:
                        table.rowAt(0).layoutSpacedOffset(0.3f);
                }

            });
            board.setEndListener(() -> {
                showVangTungIcon(table);
            });
            board.setScoreListener((amount) -> {
                showScoreLabel(table, board, amount);
            });
            board.setSwapListener(() -> {
                table.ownPanel.setProfile(board.scoreTracker);
            });
            board.setResetListener(() -> {
                centerRow.layoutFanned(0.75f);
            });
        }

        // Each deck card is offset 0.3 right and 0.5 up per index so the pile looks stacked; for
        // example, card 10 sits at center plus (3, 5).
        for (i = 0; i < Deck.instance.cards.size; ++i) {
            final CardView view = deckCards[i];
            view.setPosition(GameStage.screenWidth / 2 + 0.3f * (float) i, GameStage.screenHeight / 2 + 0.5f * (float) i, Align.center);
            deckLayer.addActor(view);
            view.toFront();
            view.setScale(0.7f);
            final Card card = Deck.instance.cards.get(i);
            // The model reports the seat and row a card moves to, and the matching view is added
            // to that row of the current seat mapping.
            card.setMoveListener((seat, obj) -> {
                seats[seat].rowAt(obj).addCard(view);
            });
            card.setTurnListener((selectble) -> {
                view.setFace(selectble, card);
            });
            card.setDeckListener((obj) -> {
                view.revealAfterDelay(card, obj);
            });
            card.setDoneListener(() -> {
                // A done event moves the select icon onto this view; highlightPlayable relies on
                // this.
                showSelectIconAt(view);
            });
            card.setRankListener((obj) -> {
                view.setTint(obj);
            });
            card.setFlipListener(new SelectListener(this, view));
            card.setResetListener(() -> {
                view.jitter();
            });
            card.setEndListener(() -> {
                centerRow.addCard(view);
            });
            card.setSelectListener((selected) -> {
                view.setInteractive(selected);
            });
            // Tapping a view toggles it as the selected pile, then recomputes which action buttons
            // are shown.
            view.setListener((selected) -> {
                if (selected) {
                    selectedPile = card;
                    showSelectIconAt(view);
                } else {
                    selectedPile = null;
                    selectIcon.setVisible(false);
                }

                updateActionButtons();
            });
        }

        // A new game deals. A loaded game restores saved state and highlights the saved turn
        // player instead.
        if (!isLoad) {
            game.dealRound();
        } else {
            game.loadState();
            seats[game.turnPlayer].ownPanel.setHighlighted(true);
            game.showResults();
        }

    }

    public void showSelectIconAt(CardView card) {
        selectIcon.setVisible(true);
        // The icon sits centered 180 units above the card's center.
        selectIcon.setPosition(card.getX(Align.center), card.getY(Align.center) + 180.0f, Align.center);
    }

    /**
     * Acts only on the local player's turn (seat 0) while that player is not locked and the round
     * is at most 4. Otherwise the buttons are left as they are.
     */
    public void updateActionButtons() {
        if (game.currentPlayer().seat != 0) {
            return;
        }

        if (game.localPlayer().locked) {
            return;
        }

        if (game.roundNumber > 4) {
            return;
        }

        if (selectedPile != null) {
            // The danh button shows only when the local player may play the selected card.
            if (game.localPlayer().canPlay(selectedPile)) {
                GameScreen.setDanhVisible(true);
            } else {
                GameScreen.setDanhVisible(false);
            }

            // The up button is offered only when someone other than seat 0 is host, and it is
            // withdrawn in round 4 when the card is playable.
            if (game.hostIndex != 0) {
                GameScreen.setUpVisible(true);
            }

            if (game.roundNumber == 4 && game.localPlayer().canPlay(selectedPile)) {
                GameScreen.setUpVisible(false);
            }
        } else {
            selectedPile = null;
            setButtonsVisible(false);
        }
    }

    public void hideResultButtons() {
        GameScreen.instance.playButton.setVisible(false);
        GameScreen.instance.upButton.setVisible(false);
        GameScreen.instance.danhButton.setVisible(false);
        GameScreen.setButtonImage(true, GameScreen.ButtonType.danh);
        GameScreen.setButtonImage(false, GameScreen.ButtonType.thiep);
    }

    /**
     * Starts with the round-4 winner as leader and scans every unlocked player's first card. The
     * leader changes only to a higher card of the same suit; for example, a 9 of hearts beats a
     * leading 7 of hearts, but a 9 of spades does not. The final leader is settled one second
     * later. Any exception logs a message and starts a fresh game.
     */
    public void checkWin() {
        try {
            GameBoard last = game.roundWinners[4];
            Iterator iterator = game.activePlayers.iterator();

            while (iterator.hasNext()) {
                GameBoard player = (GameBoard) iterator.next();
                if (player.locked) {
                    continue;
                }

                // Each unlocked player's remaining card is marked with rank 2 before it is
                // compared, including the current leader's.
                player.handCards.get(0).fireRank(2);
                if (player == last) {
                    continue;
                }

                Card lastCard = last.handCards.get(0);
                Card playerCard = player.handCards.get(0);
                // Only a higher card of the same suit takes over
                if (playerCard.value() > lastCard.value() && playerCard.suit == lastCard.suit) {
                    last = player;
                }
            }

            last.unlockAndLose();
            if (last.handCards.size == 1) {
                last.handCards.get(0).fireRank(0);
            }

            // Copied to an effectively final local so the lambda can capture it.
            GameBoard winner = last;
            UiUtils.addDelayedRunnable(delayHost, 1.0F, () -> {
                applyNormalMove(winner);
            });
        } catch (Exception exception) {
            AppGame.ads.logMessage("TryCatch: CheckWin: " + exception.getMessage());
            instance.startNewGame(false);
        }
    }

    public void applyNormalMove(GameBoard winner) {
        // The delayed call does nothing if the game stopped dealing in the meantime.
        if (game.dealing) {
            applyMove(winner, CardTable.Rank.BINHTHUONG);
        }
    }

    /**
     * Reveals hands one player at a time, starting from the round-4 winner's seat and wrapping
     * around. Each unlocked player adds 1s of delay, or 0.5s if the local player is locked; locked
     * players share the previous time. For example, three unlocked players with seat 0 still in
     * finish at 1, 2 and 3s, and the end-of-turns and win-check steps both run at 3s.
     */
    public void revealCards() {
        try {
            float[] acc = new float[]{0.0F};
            // The state is saved before turnPlayer is moved around by the loop below.
            game.saveState();
            final GameBoard last = game.roundWinners[4];
            game.turnPlayer = last.seat;

            for (int i = 0; i < game.activePlayers.size; ++i) {
                final GameBoard curr = game.currentPlayer();
                game.turnPlayer = game.wrapIndex(game.turnPlayer + 1);
                if (!curr.locked) {
                    if (game.localPlayer().locked) {
                        acc[0] += 0.5F;
                    } else {
                        acc[0] += 1.0F;
                    }
                }

                UiUtils.addDelayedRunnable(delayHost, acc[0], () -> {
                    finishPlayer(curr);
                });
            }

            UiUtils.addDelayedRunnable(delayHost, acc[0], () -> {
                endPlayerTurns();
            });
            UiUtils.addDelayedRunnable(delayHost, acc[0], () -> {
                runWinCheck();
            });
        } catch (Exception exception) {
            AppGame.ads.logMessage("TryCatch: HaBaiDeLay: " + exception.getMessage());
            instance.startNewGame(false);
        }

    }

    public void finishPlayer(GameBoard player) {
        if (game.dealing) {
            if (!player.locked) {
                player.endTurn();
            }
        }
    }

    /**
     * After the reveal, every locked player finishes its round, but only while the game is still
     * dealing.
     */
    public void endPlayerTurns() {
        if (game.dealing) {
            Iterator iterator = game.activePlayers.iterator();

            while (iterator.hasNext()) {
                GameBoard player = (GameBoard) iterator.next();
                if (player.locked) {
                    player.finishRound();
                }
            }
        }
    }

    public void runWinCheck() {
        if (game.dealing) {
            checkWin();
        }
    }

    /**
     * With nothing selected, every card the local player may play fires done. Each of these calls
     * moves the select icon, so it ends on the last playable card in hand order.
     */
    public void highlightPlayable() {
        if (selectedPile == null) {
            GameBoard dealer = game.localPlayer();
            Iterator iterator = dealer.handCards.iterator();

            while (iterator.hasNext()) {
                Card card = (Card) iterator.next();
                if (dealer.canPlay(card)) {
                    card.fireDone();
                }
            }
        }
    }

    /**
     * True when initialSeats[index] appears among the first count entries of seats. For example,
     * with two players seats[1] is initialSeats[3], so tables 0 and 3 count as used.
     */
    public boolean isSeatInLayout(int count, int index) {
        for (int i = 0; i < count; i++) {
            if (initialSeats[index] == seats[i]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each swap event makes its seat panel reload the board's profile.
     */
    public void refreshPlayerPanels() {
        for (GameBoard player : game.activePlayers) {
            player.fireSwap();
        }

    }

    /**
     * The first game creates one profile per player. Later games keep them, and any bot (seat 1
     * and up) whose chips fell below GameConfig.moneyDefault gets new random values; seat 0 is
     * never replaced.
     */
    public final void setupRound() {
        int playerCount = GameSetup.playerCount;
        PlayerProfile.resetNamePool();
        int i;
        if (seatStates.size == 0) {
            seatStates.add(new PlayerProfile(0));

            for (i = 1; i < playerCount; ++i) {
                seatStates.add(new PlayerProfile(i));
            }
        } else {
            // Bots that ran low on chips get a fresh profile
            for (i = 1; i < playerCount; ++i) {
                if (seatStates.get(i).chips < GameConfig.moneyDefault) {
                    seatStates.get(i).randomize();
                }
            }
        }

        setSeatLayout(playerCount);
    }

    /**
     * Row 2 is always stacked. Layout 0 fans row 0 at 0.9 and other rows at 0.3. Other layouts
     * stack row 0 and lay out row 1 according to layoutType.
     */
    public void applyActionEffect(Table seat, int row) {
        CardRow target = seat.rowAt(row);
        if (row == 2) {
            target.layoutStacked();
            target.resetCards();
        } else if (seat.layoutType == 0) {
            if (row == 0) {
                target.layoutFanned(0.9F);
            } else {
                target.layoutFanned(0.3F);
            }
        } else if (row != 0) {
            if (row == 1) {
                switch (seat.layoutType) {
                    case 1:
                    case 2:
                        target.layoutCompact(0.3F);
                        break;
                    case 3:
                        target.layoutFanned(0.3F);
                        break;
                    case 4:
                    case 5:
                        target.layoutSpaced(0.3F);
                }
            }
        } else {
            target.layoutStacked();
        }

    }

    /**
     * Restores the identity mapping and then spreads players across the six tables. Two players
     * use tables 0 and 3; three use 0, 2 and 4; four use 0, 2, 3 and 4; five use 0, 1, 2, 4 and 5;
     * six use all of them in order.
     */
    public void setSeatLayout(int count) {
        seats = Arrays.copyOf(initialSeats, initialSeats.length);
        switch (count) {
            case 2:
                assignSeat(1, 3);
                break;
            case 3:
                assignSeat(1, 2);
                assignSeat(2, 4);
                break;
            case 4:
                assignSeat(1, 2);
                assignSeat(2, 3);
                assignSeat(3, 4);
                break;
            case 5:
                assignSeat(3, 4);
                assignSeat(4, 5);
        }
        updateSeatVisibility(count);
    }

    public void assignSeat(int target, int source) {
        seats[target] = initialSeats[source];
    }

    /**
     * Checked right after the deal. It gives up as soon as any hand does not hold exactly 6 cards.
     * Among hands whose type is not KHONGANTRANG it keeps the best by comparePlayers, sorts that
     * hand, and settles it 3s later. Returning true tells onDealEnd to skip the normal start of
     * play.
     */
    public boolean tryFinishEarly() {
        Array eligible = new Array();

        Iterator iterator = game.activePlayers.iterator();

        GameBoard player;
        while (iterator.hasNext()) {
            player = (GameBoard) iterator.next();
            if (player.handCards.size != 6) {
                return false;
            }

            if (game.handType(player) != CardTable.HandType.KHONGANTRANG) {
                eligible.add(player);
            }
        }

        if (eligible.size == 0) {
            return false;
        }

        player = (GameBoard) eligible.get(0);
        if (eligible.size > 1) {
            for (int i = 1; i < eligible.size; ++i) {
                if (game.comparePlayers(player, (GameBoard) eligible.get(i)) < 0) {
                    player = (GameBoard) eligible.get(i);
                }
            }
        }

        CardTable.sortCards(player.handCards, false);
        GameBoard best = player;
        UiUtils.addDelayedRunnable(delayHost, 3F, () -> applyAnTrangMove(best));
        refreshPlayerPanels();
        return true;
    }

    public void applyAnTrangMove(GameBoard player) {
        player.onBoardUpdate(game.handType(player));
        applyMove(player, CardTable.Rank.ANTRANG);
    }

    /**
     * Settles the game for the winner. Under ANTRANG every other player pays 12 times the bet,
     * under DUP 10 times, and under BINHTHUONG each pays its own scoreValue times the bet; any
     * other rank moves no chips. The winner receives the total. For example, with a bet of 100 and
     * four players under DUP, three players pay 1000 each and the winner gains 3000.
     */
    public void applyMove(final GameBoard player, CardTable.Rank rank) {
        int amount = 0;
        try {
            actingPlayer = player;
            lastMove = rank;

            // The result popup shows for ANTRANG or when the local player wins.
            if (rank == CardTable.Rank.ANTRANG || player.seat == 0) {
                ResultPopup.show(rank);
            }

            removeActors(popups);
            removeActors(pendingCards);
            int base = GameSetup.currentBet();
            Iterator iterator;
            GameBoard other;
            // Every other player pays the winner
            if (rank == CardTable.Rank.ANTRANG) {
                int loss = base * 12;
                iterator = game.activePlayers.iterator();
                amount = 0;

                while (iterator.hasNext()) {
                    other = (GameBoard) iterator.next();
                    if (other != player) {
                        other.addScore(-loss);
                        amount += loss;
                    }
                }
            } else if (rank == CardTable.Rank.BINHTHUONG) {
                iterator = game.activePlayers.iterator();
                amount = 0;

                while (iterator.hasNext()) {
                    other = (GameBoard) iterator.next();
                    if (other != player) {
                        int loss = other.scoreValue() * base;
                        other.addScore(-loss);
                        amount += loss;
                    }
                }
            } else if (rank == CardTable.Rank.DUP) {
                int loss = base * 10;
                iterator = game.activePlayers.iterator();
                amount = 0;

                while (iterator.hasNext()) {
                    other = (GameBoard) iterator.next();
                    if (other != player) {
                        other.addScore(-loss);
                        amount += loss;
                    }
                }
            } else {
                amount = 0;
            }
        } catch (Exception exception) {
            AppGame.ads.logMessage("TryCatch: TinhTien: " + exception.getMessage());
        }

        SoundManager.playIconKetQua();
        SoundManager.playIcon();
        player.addScore(amount);
        refreshPlayerPanels();
        showCountdownSix();
        playResultSound(rank);
        recordResult(player);
        fadeInAfterDelay();
        finishGame();
        setEndGame(true);
        // Copied to an effectively final local for the delayed lambda; the win dialog appears only
        // for a positive local win.
        int winnings = amount;
        UiUtils.addDelayedRunnable(delayHost, 2.0F, () -> {
            if (player.seat == 0 && winnings > 0) {
                GameLauncher.instance.showWin(winnings);
            }

        });
        AppGame.ads.onGameFinished(gameCount);

        for (Table table : seats) {
            table.ownPanel.setHighlighted(false);
        }

    }

    public void setButtonsVisible(boolean visible) {
        GameScreen.setUpVisible(visible);
        GameScreen.setDanhVisible(visible);
    }

    public void playSelected() {
        if (selectedPile != null) {
            game.localPlayer().playCard(selectedPile);
            // After the final action in round 5 the buttons stay hidden.
            if (game.roundNumber == 5) {
                setButtonsVisible(false);
            }

            selectedPile = null;
            selectIcon.setVisible(false);
        }
    }

    public void discardSelected() {
        if (selectedPile != null) {
            game.localPlayer().discard(selectedPile);
            if (game.roundNumber == 5) {
                setButtonsVisible(false);
            }

            selectedPile = null;
            selectIcon.setVisible(false);
        }
    }

    public void showPileActionText(int pile, Card.Suit suite, Table table) {
        // Suits with ordinal 2 or higher use the red font, others the black one.
        Label label = UiFactory.createLabel(suite.ordinal() >= 2 ? FontManager.fontRed : FontManager.fontBlack, "", Align.center, Color.WHITE, 0.8F, 0.0F, 0.0F, Align.center, 0.0F, 400.0F, overlayLayer);
        // The label is placed 200 units below the seat's right row, except in layout 0 where it
        // sits on the row itself.
        Vector2 position = new Vector2(table.rightRow.getX(), table.rightRow.getY() - 200.0F);
        if (table.layoutType == 0) {
            position = new Vector2(table.rightRow.getX(), table.rightRow.getY());
        }

        label.setPosition(position.x, position.y);
        // Pile 0 shows the first text, pile 1 the steal text, and any other value the second text.
        label.setText(Translator.translate(pile == 0 ? GameText.getFirst() : (pile == 1 ? GameText.getSteal() : GameText.getSecond())) + " " + Card.vietnameseSuitName(suite));
        addActor(popups, label);
    }

    public void showVangTungIcon(Table seat) {
        UiUtils.setScale(UiFactory.createNamedImageSized(Assets.resolvePath("iconVangTung"), seat.rowAt(1).getX(Align.center), seat.rowAt(1).getY(Align.center), Align.center, overlayLayer), 0.5F);
    }

    public void showScoreLabel(Table table, GameBoard player, int amount) {
        // Gains use the gold font with a leading plus, while zero or losses use silver.
        final Label label = UiFactory.createLabel(amount > 0 ? FontManager.fontGold : FontManager.fontSilver, "" + (amount > 0 ? "" + "+" : "") + CardParser.formatMoney(amount), Align.center, Color.WHITE, 1.0F, table.rowAt(1).getX(), table.rowAt(1).getY() + 60.0F, Align.center, 400.0F, 0.0F, overlayLayer);
        switch (table.layoutType) {
            case 0:
                label.setY(table.rowAt(1).getY() + 50.0F, Align.center);
                break;
            case 1:
            case 2:
            case 4:
            case 5:
            default:
                break;
            case 3:
                label.setY(GameStage.screenHeight - 30, Align.top);
        }

        // The label is shifted 100 down and hidden at once, appears after 0.5s, then swings back
        // up to its original place over 1s.
        label.setVisible(false);
        label.addAction(Actions.sequence(Actions.moveBy(0.0F, -100.0F, 0.0F), Actions.delay(0.5F), Actions.run(new Runnable() {
            @Override
            public void run() {
                label.setVisible(true);
            }
        }), Actions.moveBy(0.0F, 100.0F, 1.0F, Interpolation.swingOut)));
        // Chooses the seat effect. For ANTRANG, the acting player gets jackpot and everyone else
        // lose. A positive amount gives double in rounds up to 4 and win after that. A locked
        // player with two cards gets burnt if either card has rank 1, otherwise out. An unlocked
        // player with one card of rank 1 gets burnt.
        String effect = GameText.getLose();
        if (lastMove == CardTable.Rank.ANTRANG) {
            effect = player.seat == actingPlayer.seat ? GameText.getJackpot() : GameText.getLose();
        } else if (amount > 0) {
            effect = game.roundNumber <= 4 ? GameText.getDouble() : GameText.getWin();
        } else if (player.locked) {
            if (player.handCards.size == 2) {
                effect = player.handCards.get(0).rank != 1 && player.handCards.get(1).rank != 1 ? GameText.getOut() : GameText.getBurnt();
            }
        } else if (player.handCards.size == 1) {
            effect = player.handCards.get(0).rank == 1 ? GameText.getBurnt() : GameText.getLose();
        }

        table.playEffect(effect);
    }

    public void fadeInAfterDelay() {
        // After 2s the rate dialog may appear and the play button fades in from transparent.
        UiUtils.addDelayedRunnable(delayHost, 2.0f, () -> {
            RateDialog.maybeShow();
            GameScreen.instance.playButton.setVisible(true);
            GameScreen.instance.playButton.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.fadeIn(1.0f)));
        });
    }

    public void resetAndRefresh() {
        if (game.dealing) {
            // Sorts the local hand and redraws it, only while the game is still dealing.
            CardTable.sortCards(game.localPlayer().handCards, false);
            game.localPlayer().refreshAll();
        }
    }

    public void enableFirstPileOptions() {
        if (game.dealing) {
            updateTurnState();
            Iterator iterator = game.activePlayers.get(0).handCards.iterator();

            while (iterator.hasNext()) {
                Card card = (Card) iterator.next();
                // Every card in seat 0's hand becomes selectable.
                card.fireSelectChanged(true);
            }

        }
    }

    public void activateCurrentPlayerDelayed() {
        activateCurrentPlayer();
    }

    public void activateCurrentPlayer() {
        GameBoard player = game.currentPlayer();
        // Bots act on their own; for seat 0 the game waits for button input.
        if (player.seat != 0) {
            player.playTurn();
        }
    }

    /**
     * Order matters: the board is cleared first, then profiles and the seat layout are prepared,
     * and only then are listeners bound and cards dealt or loaded. gameCount rises by one per call
     * and is passed to the ads hooks.
     */
    public void startNewGame(boolean isLoad) {
        GameScreen.instance.prepareNewGame();
        GameScreen.upperGroup.addActor(root);
        resetBoard();
        setupRound();
        setupPlayers(isLoad);
        setEndGame(!isLoad);
        refreshPlayerPanels();
        int count = ++gameCount;
        AppGame.ads.onGameStarted(count);
        updateResultIcons(false);
    }

    public void playFirstPlayer() {
        game.activePlayers.get(0).refreshIndexes();
    }

    public void playResultSound(CardTable.Rank rank) {
        if (actingPlayer.seat == 0 || rank == CardTable.Rank.ANTRANG) {
            SoundManager.playClap();
        } else {
            SoundManager.playLose();
        }

    }

    /**
     * Marks the game over and makes the winner host for the next game.
     */
    public void finishGame() {
        game.state = CardTable.GameState.OVER;
        game.setHost(actingPlayer.seat);
        hideResultButtons();
    }

    /**
     * Tracked actors may be parented to either delayHost or overlayLayer, so each one is removed
     * from both before the list is emptied.
     */
    public void removeActors(Array<Actor> actors) {
        Array.ArrayIterator iterator = actors.iterator();

        while (iterator.hasNext()) {
            Actor actor = (Actor) iterator.next();
            delayHost.removeActor(actor);
            overlayLayer.removeActor(actor);
        }

        actors.clear();
    }

    /**
     * Only records the actor for later removal; the UiFactory calls that create these labels
     * already take overlayLayer as the parent.
     */
    public void addActor(Array<Actor> list, Actor actor) {
        list.add(actor);
    }

    public void onHook() {
    }

    /**
     * Runs when dealing ends. Leftover deck cards fly off through their flip listener, bot hands
     * are redrawn, and seat 0's row is laid out in an arc. Every card's rotation is reset, and
     * seat 0's indexes are refreshed after 1.2s. Unless tryFinishEarly ends the game, the round is
     * shown and state is saved, then the hand is sorted at 2.5s and made selectable at 3s.
     */
    public void onDealEnd() {
        Iterator iterator = game.deck.iterator();

        while (iterator.hasNext()) {
            Card card = (Card) iterator.next();
            card.fireFlip(false);
        }

        iterator = game.activePlayers.iterator();

        while (iterator.hasNext()) {
            GameBoard player = (GameBoard) iterator.next();
            if (player.seat == 0) {
                continue;
            }

            player.refreshAll();
        }

        seats[0].mainRow.layoutArcDown(0.9f);

        for (CardView cardView : deckCards)
            cardView.addAction(Actions.rotateTo(0.0F, 0.5F));

        UiUtils.addDelayedRunnable(delayHost, 1.2F, () -> playFirstPlayer());
        if (!tryFinishEarly()) {
            showStage();
            game.saveState();
            UiUtils.addDelayedRunnable(delayHost, 2.5F, () -> resetAndRefresh());
            UiUtils.addDelayedRunnable(delayHost, 3.0F, () -> enableFirstPileOptions());
        }
    }

    /**
     * Runs after a saved game loads. In round 5 it goes straight to the reveal; otherwise it
     * restores the turn, the round-4 icons if needed, and the selectable hand.
     */
    public void onResume() {
        showStage();
        if (game.roundNumber == 5) {
            boostAllPiles();
            revealCards();
            UiUtils.addDelayedRunnable(delayHost, 0.5F, () -> clearPopupsLater());
        } else {
            updateTurnState();
            if (game.roundNumber == 4) {
                updateResultIcons(true);
            }

            selectedPile = null;
            Iterator iterator = game.activePlayers.get(0).handCards.iterator();

            while (iterator.hasNext()) {
                Card card = (Card) iterator.next();
                card.fireSelectChanged(true);
            }

        }
    }

    /**
     * Counts one finished turn. Before round 4 a round ends once every player has had a turn; from
     * round 4 on it ends once countActive turns have passed. For example, with four players in
     * round 2 the fourth call advances the round.
     */
    public void nextTurn() {
        ++game.turnsInRound;
        if (game.turnsInRound >= game.activePlayers.size && game.roundNumber < 4
                || game.turnsInRound >= game.countActive() && game.roundNumber >= 4) {
            advanceRound();
            return;
        }

        Iterator iterator;
        GameBoard player;
        // Move the highlight on to the next player who is still in
        do {
            iterator = game.activePlayers.iterator();

            while (iterator.hasNext()) {
                player = (GameBoard) iterator.next();
                seats[player.seat].ownPanel.setHighlighted(false);
            }

            game.turnPlayer = game.wrapIndex(game.turnPlayer + 1);
            seats[game.turnPlayer].ownPanel.setHighlighted(true);
        } while (game.currentPlayer().locked);

        updateTurnState();
    }

    /**
     * Each round restarts from the host with the turn count at zero.
     */
    public void advanceRound() {
        game.turnsInRound = 0;
        game.turnPlayer = game.hostIndex;
        ++game.roundNumber;
        showStage();
        if (game.roundNumber == 5) {
            boostAllPiles();
            revealCards();
            UiUtils.addDelayedRunnable(delayHost, 0.5F, () -> clearPopupsOnDelay());
        } else {
            Iterator iterator;
            GameBoard player;
            // Entering round 4, each player may lock. If only one player is left active, round
            // winner 0 wins by DUP at once and no turn is started.
            if (game.roundNumber == 4) {
                iterator = game.activePlayers.iterator();

                while (iterator.hasNext()) {
                    player = (GameBoard) iterator.next();
                    player.tryLock();
                }

                updateResultIcons(true);
                if (game.countActive() == 1) {
                    player = game.roundWinners[0];
                    player.fireCheck();
                    applyMove(player, CardTable.Rank.DUP);
                    return;
                }
            }

            updateTurnState();
        }
    }

    public void clearPopupsOnDelay() {
        removeActors(popups);
    }

    public void clearPopupsLater() {
        removeActors(popups);
    }

    /**
     * With false the danh and thiep images are restored. With true, cup and chung are used when
     * another seat hosts, and only chung when seat 0 hosts.
     */
    public void updateResultIcons(boolean includeRound4) {
        if (!includeRound4) {
            GameScreen.setButtonImage(true, GameScreen.ButtonType.danh);
            GameScreen.setButtonImage(false, GameScreen.ButtonType.thiep);
        } else if (game.hostIndex != 0) {
            GameScreen.setButtonImage(true, GameScreen.ButtonType.cup);
            GameScreen.setButtonImage(false, GameScreen.ButtonType.chung);
        } else {
            GameScreen.setButtonImage(true, GameScreen.ButtonType.chung);
        }
    }

    /**
     * Saves state at every turn. A bot's turn hides the buttons and starts after 1s. The local
     * turn shows the buttons, hides up when seat 0 is host, otherwise highlights playable cards,
     * and starts after 0.1s.
     */
    public void updateTurnState() {
        if (game.dealing) {
            game.saveState();
            onHook();
            float delay;
            if (game.currentPlayer().seat != 0) {
                delay = 1.0F;
                setButtonsVisible(false);
            } else {
                setButtonsVisible(true);
                updateActionButtons();
                if (game.hostIndex == 0) {
                    GameScreen.setUpVisible(false);
                }

                delay = 0.1F;
                if (game.hostIndex != 0) {
                    highlightPlayable();
                }
            }

            UiUtils.addDelayedRunnable(delayHost, delay, () -> {
                activateCurrentPlayerDelayed();
            });
        }
    }

    /**
     * Keeps the ten latest results under indexes 0 to 9, storing 1 for a local win and 0
     * otherwise. The shift runs from 9 down so no value is overwritten before it is copied. For
     * example, a stored sequence 1, 0, … becomes 0, 1, 0, … after a loss, and the entry at index 9
     * is dropped.
     */
    public void recordResult(GameBoard player) {
        Preferences prefs = Prefs.prefs;

        // Shift the last results down by one and store the newest at index 0
        for (int i = 9; i >= 1; --i) {
            Prefs.putInt("KetQuaVan" + i, prefs.getInteger("KetQuaVan" + (i - 1)));
        }

        Prefs.putInt("KetQuaVan" + 0, player.seat == 0 ? 1 : 0);
    }

    public void boostAllPiles() {
        // Every won card except the last one gets rank 1.
        for (int i = 0; i < game.getWonCards().size - 1; i++) {
            game.getWonCards().get(i).fireRank(1);
        }
    }

    public Group createLayer() {
        Group layer = new Group();
        // Layers are created without their own transform, so they draw in root's coordinates.
        layer.setTransform(false);
        root.addActor(layer);
        return layer;
    }

    public void initLayers() {
        // Creation order sets draw order: delayHost at the bottom, the board in the middle and
        // overlays on top.
        delayHost = createLayer();
        boardLayer = createLayer();
        overlayLayer = createLayer();
    }

    public void updateSeatVisibility(int count) {
        for (int i = 0; i < initialSeats.length; i++) {
            if (!isSeatInLayout(count, i)) {
                initialSeats[i].setVisible(false);
            } else {
                initialSeats[i].setVisible(true);
            }
        }
    }

    public void showCountdownSix() {
        GameScreen.instance.showTurn(6);
    }

    public void showStage() {
        GameScreen.instance.showTurn(game.roundNumber);
    }

    /**
     * Counts the stored 1s among the first count results; a key that was never stored reads as 0
     * through Preferences.getInteger.
     */
    public int countPreviousWins(int count) {
        int wins = 0;
        for (int i = 0; i < count; i++) {
            if (Prefs.prefs.getInteger("KetQuaVan" + i) == 1) {
                wins++;
            }
        }
        return wins;
    }
}
