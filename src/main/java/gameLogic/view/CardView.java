/*
 * Draws one playing card as an image that starts face down, flips face up during a staggered deal
 * animation, and rises or drops on touch when selectable, reporting each change to an
 * OnSelectListener. The owning HandView supplies the resting y line and the sibling cards that are
 * lowered when another card rises. Every image change forces the fixed card size taken from the
 * back image, so faces and backs match. reset() returns a card to face down, undealt, unselectable
 * and lowered, so a view can be reused for a new deal.
 */
package gameLogic.view;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveToAligned;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo;

import util.ClickHelper;
import util.ActorUtils;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import gameLogic.model.CardModel;
import gameLogic.model.Deck;

import settings.Settings;

import config.ColorConfig;

public class CardView extends Image {
    /**
     * Computed once at class load from the card back chosen in Settings at that moment.
     */
    public static final float cardWidth = ActorUtils.regionWidth(getBackImageName()) * 1f;
    public static final float cardHeight = ActorUtils.regionHeight(getBackImageName()) * 1f;
    public HandView owner;

    enum PositionType {
        UP, DOWN
    }

    /**
     * UP means raised 60 px above the resting line; DOWN means resting.
     */
    public PositionType position;
    boolean selectable;
    public boolean dealt;
    /**
     * Kept so moveTo can cancel a move still in progress before starting the next one.
     */
    Action moveAction;
    OnSelectListener listener;

    public CardView() {
        reset();
        ClickHelper.onTouch(this, () -> toggleSelect());
    }

    private void moveDown() {
        // The resting line is the owner's y minus half a card height; x is left unchanged.
        addAction(Actions.moveTo(getX(), owner.getY() - cardHeight / 2, 0.2f));
        position = PositionType.DOWN;
    }

    public static final String getCardImageName(CardModel card) {
        // Resolves the deck's own instance equal to the given card. Worked values: rank 3 gives
        // "0_", rank 13 gives "10_", and rank 1 gives "11_", each followed by the suit code.
        CardModel cm = Deck.instance.cards.get(Deck.instance.indexOf(card));
        // ranks 3..13 map to 0..10, every other rank is shifted up by 10
        return (cm.rank + (cm.rank >= 3 && cm.rank <= 13 ? -3 : 10)) + "_" + CardModel.suitCode(cm.suit);
    }

    private static String getBackImageName() {
        // Read at call time, so a changed card-back setting affects later resets but not the fixed
        // card size.
        return "back_" + Settings.cardBack;
    }

    private void setFaceImage(CardModel card) {
        if (card == null)
            return;
        setCardImage(getCardImageName(card));
    }

    private void toggleSelect() {
        // Touches are ignored unless the card is selectable, seat 0 is not done, and the game turn
        // is 4 or lower.
        if (!selectable)
            return;
        if (GameView.instance.game.seats.get(0).done)
            return;
        if (GameView.instance.game.turn > 4)
            return;
        boolean up = position == PositionType.DOWN;
        // Raising first lowers every card in the hand, this one included, so at most one card
        // stays raised.
        if (up) {
            for (CardView card : owner.cards) {
                card.moveDown();
            }
        }
        addAction(Actions.moveTo(getX(), owner.getY() - cardHeight / 2 + (up ? 60 : 0), 0.2f));
        // The listener runs before position is updated, so during onSelect the card still reports
        // its old position.
        notifyListener(up);
        position = up ? PositionType.UP : PositionType.DOWN;

    }

    private void setCardImage(String name) {
        setDrawable(ActorUtils.drawable(name));
        setSize(cardWidth, cardHeight);
    }

    void notifyListener(boolean up) {
        if (listener != null) {
            listener.onSelect(up);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(boolean select);
    }

    public void reset() {
        clearActions();
        setCardImage(getBackImageName());
        // Index 0 into ColorConfig's colour table.
        setTint(0);
        setOrigin(Align.center);
        setRotation(0);
        setScale(1);
        dealt = false;
        selectable = false;
        position = PositionType.DOWN;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void scatter() {
        toFront();
        float s = getScaleX();
        // Keeps the current scale, spins to a random angle between 0 and 360 degrees, and drifts
        // the card's centre to within 40 px of the owner's position, all over 0.5 s.
        addAction(parallel(
                scaleTo(s, s, 0.3f),
                rotateTo((float) (0 + 360 * Math.random()), 0.5f),
                moveToAligned((float) (owner.getX() + (Math.random() * 80 - 40)),
                        (float) (owner.getY() + (Math.random() * 80 - 40)), Align.center, 0.5f)));
    }

    public void dealWithDelay(CardModel card, int delayIndex) {
        // A second deal of the same card is ignored until reset() clears dealt.
        if (dealt)
            return;
        dealt = true;
        // Staggered by 0.1 s per index (index 3 waits 0.3 s); the card narrows to zero width in
        // 0.2 s, then the face is set as it widens back, giving a flip.
        addAction(delay(delayIndex * 0.1f, sequence(scaleTo(0, 1, 0.2f),
                parallel(scaleTo(1, 1, 0.2f),
                        run(() -> {
                            setFaceImage(card);
                        })))));
    }

    public void setOwner(HandView owner) {
        this.owner = owner;
    }

    public void moveTo(float x, float y) {
        if (moveAction != null)
            removeAction(moveAction);
        // Each move takes 0.3 s and replaces any earlier move still running.
        addAction(moveAction = Actions.moveTo(x, y, 0.3f));
    }

    public void setTint(int color) {
        setColor(ColorConfig.instance.colors[color]);
    }

    public void resize(float width, float height) {
        // The size animates over 0.3 s while the origin is set at once from the current size.
        addAction(sizeTo(width, height, 0.3f));
        setOrigin(Align.center);
    }

    public void setFaceUp(boolean flip, CardModel card) {
        // Swaps the image at once, with no flip animation.
        setCardImage(flip ? getCardImageName(card) : getBackImageName());
    }

}
