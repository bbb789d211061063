/*
 * Contract for bot move logic: setGame supplies the board, then chooseMove acts.
 */
package app.bot;

import card.game.GameBoard;

public interface MoveStrategy {
	
   void setGame(GameBoard game);
	
    void chooseMove();
    
}
