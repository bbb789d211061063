package app.game.board;

import com.badlogic.gdx.utils.Array;

import f.c.a.w.f_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.j.a;

/**
 * Row of cards laid out around its own position; each layout resizes cards to full size and sets
 * draw order by index.
 */
public class CardRow extends e_2 {

	public static final float CARD_WIDTH = CardView.WIDTH;
	public static final float CARD_HEIGHT = CardView.HEIGHT;

	public Array<CardView> cards;
	public float spacing;
	private final static int RAISE_OFFSET = 400;

	public CardRow(float spacingScale) {
		cards = new Array<CardView>();
		spacing = spacingScale * 1.0f;
		CardView card = new CardView();
		// This card is never added to the row.
		card.n0(K() - CARD_WIDTH / 2, M() - CARD_HEIGHT / 2);

	}

	public void addCard(CardView card) {
		cards.add(card);
		card.setRow(this);
		// The row's spacing value is passed to the card's q0 call.
		card.q0(spacing);
	}

	public void clearCards() {
		cards.clear();
	}

	public void layoutStacked() {
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			card.moveTo(K() - w / 2f, M() - h / 2f);
		}
	}

	public void layoutFanned(float spacing) {
		// Centres the fan: with 4 cards, half is 2 and the odd/even term shifts by half a step,
		// giving offsets -1.5, -0.5, 0.5, 1.5 card widths times spacing.
		int half = cards.size / 2;
		int oddEven = (cards.size + 1) % 2;
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.z0(index);
			float offset = (index - half) * w * spacing + oddEven * spacing * w / 2f;
			card.moveTo(K() - w / 2f + offset, M() - h / 2f);
		}
	}

	public void layoutArcDown(float spacing) {
		int half = cards.size / 2;
		int oddEven = (cards.size + 1) % 2;
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.z0(index);
			// start the card below the row, then slide it into place one after another
			float offset = (index - half) * w * spacing + oddEven * spacing * w / 2f;
			// Cards first jump 400 below, wait 0.5 s, then rise one after another 0.2 s apart.
			card.moveTo(K() - w / 2f + offset, M() - h / 2f - RAISE_OFFSET);
			card.k(a.E(
					a.e(0.5f),
					a.f(cards.indexOf(card, false) * 0.2f,
							a.m(K() - w / 2f + offset, M() - h / 2f, 0.5f, f_2.O))));
		}
	}

	public void layoutOffsetRight(float spacing) {
		int half = cards.size / 2;
		int oddEven = (cards.size + 1) % 2;
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.z0(index);
			float offset = (index - half) * w * spacing + oddEven * spacing * w / 2f;
			card.moveTo(K() - w / 2f + offset + 25, M() - h / 2f);
		}
	}

	public void layoutSpaced(float spacing) {
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.z0(index);
			card.moveTo(K() - w / 2f + index * w * spacing, M() - h / 2f);
		}
	}

	public void layoutSpacedOffset(float spacing) {
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.z0(index);
			card.moveTo(K() - w / 2f + index * w * spacing + 15, M() - h / 2f);
		}
	}

	public void layoutCompact(float spacing) {
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.z0(index);
			// The last card sits at the row centre and earlier cards stack to its left.
			float offset = (index - cards.size + 1) * w * spacing;
			card.moveTo(K() - w / 2f + offset, M() - h / 2f);
		}

	}

	public void layoutCompactOffset(float spacing) {
		for (CardView card : cards) {
			float w = CARD_WIDTH, h = CARD_HEIGHT;
			card.resize(w, h);
			int index = cards.indexOf(card, false);
			card.z0(index);
			float offset = (index - cards.size + 1) * w * spacing;
			card.moveTo(K() - w / 2f + offset - 15, M() - h / 2f);
		}
	}

	public void resetCards() {
		for (CardView card : cards) {
			card.D0();
		}
	}

}
