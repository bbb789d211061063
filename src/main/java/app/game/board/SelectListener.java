/*
 * Reacts to a model card's flip by removing its view from the deck layer. The view is removed at
 * once when immediate; otherwise it swings 1000 units upward over 0.5s first, and ReturnCardTask
 * removes it at the end.
 */
package app.game.board;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import card.game.Card;

public class SelectListener implements Card.FlipListener {
    public final GameTable gameTable;
    public final CardView viewCard;

    public SelectListener(GameTable table, CardView view) {
        gameTable = table;
        viewCard = view;
    }

    @Override
    public void onFlip(boolean immediate) {
        if (immediate) {
            gameTable.deckLayer.removeActor(viewCard);
        } else {
            // Any running move is stopped so the fly-off starts from the card's current place.
            viewCard.clearActions();
            viewCard.addAction(Actions.sequence(Actions.moveBy(0.0F, 1000.0F, 0.5F, Interpolation.swingIn), Actions.run(new ReturnCardTask(this))));
        }

    }
}
