package app.game.board;

import com.badlogic.gdx.utils.Array;

import f.c.a.y.a.j.l_2;
import f.c.a.y.a.k.d_2;

import app.ActorEffects;
import app.UiUtils;
import app.game.ColorPalette;
import card.game.Card;
import card.game.Deck;
import card.game.GameBoard;
import app.game.panel.SettingsScreen;

/**
 * Clickable card that rises when flipped up and drops back when flipped down.
 */
public class CardView extends d_2 {

	public enum CardSide {
		UP, DOWN
	};

	public interface FlipListener {
		void onFlip(boolean faceUp);
	}

	public CardRow row;
	public boolean interactive;
	public CardSide side;
	public boolean busy;
	public f.c.a.y.a.a moveAction;
	public FlipListener flipListener;
	/**
	 * Card size comes from the back texture chosen at class load; changing the selected back later
	 * does not resize cards.
	 */
	public static final float WIDTH = UiUtils.getNameWidth(backTextureName()) * 1.0f;
	public static final float HEIGHT = UiUtils.getNameHeight(backTextureName()) * 1.0f;

	public CardView() {
		resetCard();
		ActorEffects.addClickNoSound(this, () -> {
			updateFlip();
		});
	}

	// texture name is "<shifted rank>_<suit name>" of the deck's entry for the card
	public static final String textureNameOf(Card card) {
		int index = Deck.instance.indexOf(card);
		Card ced = Deck.instance.cards.get(index);
		return (ced.rank + (ced.rank >= 3 && ced.rank <= 13 ? -3 : 10)) + "_"
				+ Card.englishSuitName(ced.suit);
	}

	public static String backTextureName() {
		return "back_" + SettingsScreen.selectedBackIndex;
	}

	private void applyFace(Card card) {
		if (card == null) {
			return;
		}
		applyTexture(textureNameOf(card));
	}

	/**
	 * Ignored when the card is not interactive, the first discard board is locked, or more than
	 * four cards are face up.
	 */
	private void updateFlip() {
		if (!interactive)
			return;
		Array<GameBoard> arr_board = GameTable.instance.game.activePlayers;
		boolean board_locked = arr_board.get(0).locked;
		if (board_locked)
			return;
		if (GameTable.instance.game.roundNumber > 4)
			return;
		boolean nextSide = side == CardSide.DOWN;
		// Before raising one card, every card in the row is lowered, so at most one stays raised.
		if (nextSide) {
			for (CardView card : row.cards) {
				card.returnToRow();
			}
		}
		// Raised cards sit 60 above the row's bottom-aligned position.
		k(f.c.a.y.a.j.a.l(K(), row.M() - HEIGHT / 2 + (nextSide ? 60 : 0), 0.2f));
		notifyFlip(nextSide);
		side = nextSide ? CardSide.UP : CardSide.DOWN;
	}

	public void notifyFlip(boolean up) {
		if (flipListener != null) {
			flipListener.onFlip(up);
		}
	}

	public void setListener(FlipListener listener) {
		this.flipListener = listener;
	}

	public void resetCard() {
		o();
		applyTexture(backTextureName());
		setTint(0);
		l0(1);
		p0(0f);
		q0(1f);
		busy = false;
		interactive = false;
		side = CardSide.DOWN;
	}

	public void setInteractive(boolean state) {
		interactive = state;
	}

	/**
	 * Shrinks, spins to a random angle and drifts within 40 of the row's position on each axis.
	 */
	public void jitter() {
		D0();
		float s = E();
		f.c.a.y.a.j.o_2 shrink = f.c.a.y.a.j.a.B(s, s, 0.3f);
		l_2 spin = f.c.a.y.a.j.a.v((float) (Math.random() * 360.0 + 0.0), 0.5f);
		double rowX = row.K();
		double offsetX = Math.random() * 80.0 + -40.0;
		double rowY = row.M();
		double offsetY = Math.random() * 80.0 + -40.0;
		k(f.c.a.y.a.j.a.q(shrink, spin,
				f.c.a.y.a.j.a.n((float) (rowX + offsetX), (float) (rowY + offsetY), 1, 0.5f)));
	}

	/**
	 * The busy flag stops repeat reveals until resetCard clears it; each step in order adds 0.1 s
	 * of delay.
	 */
	public void revealAfterDelay(Card card, int order) {
		if (busy)
			return;
		busy = true;
		k(f.c.a.y.a.j.a.f(order * 0.1f,
				f.c.a.y.a.j.a.E(f.c.a.y.a.j.a.B(0, 1f, 0.2f),
						f.c.a.y.a.j.a.p(f.c.a.y.a.j.a.B(1f, 1f, 0.2f),
								f.c.a.y.a.j.a.x(() -> applyFace(card))))));
	}

	public final void returnToRow() {
		k(f.c.a.y.a.j.a.l(K(), row.M() - HEIGHT / 2, 0.2f));
		side = CardSide.DOWN;
	}

	public void setRow(CardRow card_row) {
		row = card_row;
	}

	/**
	 * Any earlier move is removed first so two moves never fight over the position.
	 */
	public void moveTo(float x, float y) {
		if (moveAction != null)
			b0(moveAction);
		moveAction = f.c.a.y.a.j.a.l(x, y, 0.3f);
		k(moveAction);
	}

	public void setFace(boolean face_up, Card card) {
		applyTexture(face_up ? textureNameOf(card) : backTextureName());
	}

	public final void applyTexture(String textureName) {
		G0(UiUtils.wrapImageNamed(textureName));
		s0(WIDTH, HEIGHT);
	}

	public void setTint(int colorIndex) {
		h0(ColorPalette.instance.colors[colorIndex]);
	}

	public void resize(float width, float height) {
		k(f.c.a.y.a.j.a.H(width, height, 0.3f));
		l0(1);
	}

}
