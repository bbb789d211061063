/*
 * Holds an ordered list of card views and arranges them around the row's own position with
 * animated moves. addCard registers the row on each card and applies the row's scale. Each layout
 * method resizes every card to the fixed card size, sets its z-order from its list index and moves
 * it so that the row position marks the centre of the first, middle or last card, depending on the
 * method. Cards must be added before a layout is called, since positions are computed from the
 * list size at call time.
 */
package app.game.board;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public class CardRow extends Group {

	public static final float CARD_WIDTH = CardView.WIDTH;
	public static final float CARD_HEIGHT = CardView.HEIGHT;

	public Array<CardView> cards;
	public float cardScale;
	private final static int RAISE_OFFSET = 400;

	public CardRow(float scale) {
		cards = new Array<CardView>();
		cardScale = scale * 1.0f;
		CardView card = new CardView();
		card.setPosition(getX() - CARD_WIDTH / 2, getY() - CARD_HEIGHT / 2);

	}

	public void addCard(CardView card) {
		cards.add(card);
		card.setRow(this);
		// The row's card scale is passed to the card's setScale call.
		card.setScale(cardScale);
	}

	public void clearCards() {
		cards.clear();
	}

	/**
	 * All cards get the same target, centred on the row position, so they overlap exactly.
	 */
	public void layoutStacked() {
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			card.moveTo(getX() - w / 2f, getY() - h / 2f);
		}
	}

	public void layoutFanned(float spacing) {
		// This is a centred fan. With 4 cards, half is 2 and oddEven is 1, so the offsets are
		// -1.5, -0.5, 0.5 and 1.5 times w*spacing. With 3 cards, oddEven is 0 and the offsets are
		// -1, 0 and 1 times w*spacing.
		int half = cards.size / 2;
		int oddEven = (cards.size + 1) % 2;
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.setZIndex(index);
			float offset = (index - half) * w * spacing + oddEven * spacing * w / 2f;
			card.moveTo(getX() - w / 2f + offset, getY() - h / 2f);
		}
	}

	public void layoutArcDown(float spacing) {
		int half = cards.size / 2;
		int oddEven = (cards.size + 1) % 2;
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.setZIndex(index);
			// start the card below the row, then slide it into place one after another
			float offset = (index - half) * w * spacing + oddEven * spacing * w / 2f;
			// The 0.3 s move from moveTo ends before the shortest delay of 0.5 s, so the card is
			// already at the lowered spot when its slide up begins. For example, the card at index
			// 2 starts sliding after 0.5 + 0.4 = 0.9 s.
			card.moveTo(getX() - w / 2f + offset, getY() - h / 2f - RAISE_OFFSET);
			card.addAction(Actions.sequence(
					Actions.delay(0.5f),
					Actions.delay(cards.indexOf(card, false) * 0.2f,
							Actions.moveTo(getX() - w / 2f + offset, getY() - h / 2f, 0.5f, Interpolation.swingOut))));
		}
	}

	public void layoutOffsetRight(float spacing) {
		int half = cards.size / 2;
		int oddEven = (cards.size + 1) % 2;
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.setZIndex(index);
			float offset = (index - half) * w * spacing + oddEven * spacing * w / 2f;
			// This is the same centred fan as layoutFanned, shifted 25 units to the right.
			card.moveTo(getX() - w / 2f + offset + 25, getY() - h / 2f);
		}
	}

	public void layoutSpaced(float spacing) {
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.setZIndex(index);
			// This layout is left-aligned: the first card is centred on the row position and each
			// following card steps right by w*spacing.
			card.moveTo(getX() - w / 2f + index * w * spacing, getY() - h / 2f);
		}
	}

	public void layoutSpacedOffset(float spacing) {
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.setZIndex(index);
			card.moveTo(getX() - w / 2f + index * w * spacing + 15, getY() - h / 2f);
		}
	}

	public void layoutCompact(float spacing) {
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.setZIndex(index);
			// This layout is right-aligned: the last card gets offset 0 and earlier cards step
			// left. With 3 cards the offsets are -2, -1 and 0 times w*spacing.
			float offset = (index - cards.size + 1) * w * spacing;
			card.moveTo(getX() - w / 2f + offset, getY() - h / 2f);
		}

	}

	public void layoutCompactOffset(float spacing) {
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.setZIndex(index);
			float offset = (index - cards.size + 1) * w * spacing;
			// This is the same as layoutCompact, shifted 15 units to the left.
			card.moveTo(getX() - w / 2f + offset - 15, getY() - h / 2f);
		}
	}

	public void resetCards() {
		// Bringing cards to the front in list order leaves the last card on top, which restores
		// the draw order that the layouts set by index.
		for (CardView card : cards) {
			card.toFront();
		}
	}

}
