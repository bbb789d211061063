package app.game.board;

import f.c.a.y.a.j.a;

import card.game.Card;

/**
 * Returns a deck card view when its model card is flipped away: it is removed at once, or after
 * sliding it 1000 units up over 0.5 s.
 */
public class SelectListener implements Card.FlipListener {
    public final GameTable gameTable;
    public final CardView viewCard;

    public SelectListener(GameTable board, CardView view) {
        gameTable = board;
        viewCard = view;
    }

    @Override
    public void onFlip(boolean immediate) {
        if (immediate) {
            gameTable.winLayer.R0(viewCard);
        } else {
            viewCard.o();
            viewCard.k(a.E(a.k(0.0F, 1000.0F, 0.5F, f.c.a.w.f_2.N), a.x(new ReturnCardTask(this))));
        }

    }
}
