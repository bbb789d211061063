/*
 * Runs when a card view's fly-off animation ends and removes that view from the table's deck
 * layer.
 */
package app.game.board;

public class ReturnCardTask implements Runnable {
    public final SelectListener sl;

    public ReturnCardTask(SelectListener listener) {
        sl = listener;
    }

    @Override
    public void run() {
        sl.gameTable.deckLayer.removeActor(sl.viewCard);
    }
}
