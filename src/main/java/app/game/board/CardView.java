/*
 * Draws one card as an image that shows either the selected card back or a face texture, and
 * animates its moves, flips and reveal. A click calls updateFlip, which, when allowed, lowers
 * every card of the owning row, raises this one and reports the new side through the flip
 * listener. The row reference is set through setRow (CardRow.addCard calls it) and is read by
 * clicks, jitter and returnToRow. resetCard returns the view to a back-up, non-interactive state;
 * the busy flag limits revealAfterDelay to one reveal until then.
 */
package app.game.board;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.ActorEffects;
import app.UiUtils;
import app.game.ColorPalette;
import card.game.Card;
import card.game.Deck;
import app.game.panel.SettingsScreen;

public class CardView extends Image {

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
	public Action moveAction;
	public FlipListener flipListener;
	/**
	 * This size is fixed at class initialisation from the back texture selected at that moment,
	 * and every applied texture is sized to these values.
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
		Card entry = Deck.instance.cards.get(index);
		// Ranks 3 to 13 map to 0 to 10, and every other rank gains 10. So rank 3 gives "0_" plus
		// the suit name, and rank 2 gives "12_".
		return (entry.rank + (entry.rank >= 3 && entry.rank <= 13 ? -3 : 10)) + "_"
				+ Card.englishSuitName(entry.suit);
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
	 * Ignored when the card is not interactive, the first player's board is locked, or after
	 * round 4.
	 */
	private void updateFlip() {
		if (!interactive)
			return;
		if (GameTable.instance.game.activePlayers.get(0).locked)
			return;
		if (GameTable.instance.game.roundNumber > 4)
			return;
		// nextSide is true when the card is going face up.
		boolean nextSide = side == CardSide.DOWN;
		// Lowering every card of the row first keeps at most one of them raised.
		if (nextSide) {
			for (CardView card : row.cards) {
				card.returnToRow();
			}
		}
		// A raised card sits 60 units above the row baseline, and a lowered card returns to the
		// baseline.
		addAction(Actions.moveTo(getX(), row.getY() - HEIGHT / 2 + (nextSide ? 60 : 0), 0.2f));
		// The listener sees the new side before the side field changes.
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
		clearActions();
		applyTexture(backTextureName());
		setTint(0);
		setOrigin(Align.center);
		setRotation(0f);
		setScale(1f);
		busy = false;
		interactive = false;
		side = CardSide.DOWN;
	}

	public void setInteractive(boolean state) {
		interactive = state;
	}

	public void jitter() {
		toFront();
		float s = getScaleX();
		ScaleToAction shrink = Actions.scaleTo(s, s, 0.3f);
		// The card scales to its current scale, so its size stays the same while it spins to a
		// random angle.
		RotateToAction spin = Actions.rotateTo((float) (Math.random() * 360.0 + 0.0), 0.5f);
		double rowX = row.getX();
		// The card's centre lands within 40 units of the row position on each axis.
		double offsetX = Math.random() * 80.0 + -40.0;
		double rowY = row.getY();
		double offsetY = Math.random() * 80.0 + -40.0;
		addAction(Actions.parallel(shrink, spin,
				Actions.moveToAligned((float) (rowX + offsetX), (float) (rowY + offsetY), Align.center, 0.5f)));
	}

	public void revealAfterDelay(Card card, int order) {
		// Within this file busy is cleared only by resetCard, so repeat calls do nothing until the
		// card is reset.
		if (busy)
			return;
		busy = true;
		// With order 3 the flip starts after 0.3 s. The card narrows to zero width over 0.2 s, and
		// the face is applied as it starts widening back over another 0.2 s.
		addAction(Actions.delay(order * 0.1f,
				Actions.sequence(Actions.scaleTo(0, 1f, 0.2f),
						Actions.parallel(Actions.scaleTo(1f, 1f, 0.2f),
								Actions.run(() -> applyFace(card))))));
	}

	public final void returnToRow() {
		addAction(Actions.moveTo(getX(), row.getY() - HEIGHT / 2, 0.2f));
		side = CardSide.DOWN;
	}

	public void setRow(CardRow card_row) {
		row = card_row;
	}

	public void moveTo(float x, float y) {
		// Cancelling the previous move keeps a new layout from competing with an unfinished one.
		if (moveAction != null)
			removeAction(moveAction);
		moveAction = Actions.moveTo(x, y, 0.3f);
		addAction(moveAction);
	}

	public void setFace(boolean face_up, Card card) {
		applyTexture(face_up ? textureNameOf(card) : backTextureName());
	}

	public final void applyTexture(String textureName) {
		setDrawable(UiUtils.wrapImageNamed(textureName));
		// The size is forced to the card size, whatever the texture's own size is.
		setSize(WIDTH, HEIGHT);
	}

	public void setTint(int colorIndex) {
		setColor(ColorPalette.instance.colors[colorIndex]);
	}

	public void resize(float width, float height) {
		addAction(Actions.sizeTo(width, height, 0.3f));
		setOrigin(Align.center);
	}

}
