/*
 * Plays gomoku on a 15 by 15 board. It checks that a stone is placed and answered, and that a
 * taken point is refused, then fills empty points in row order until the game ends.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GomokuGame;

@RunWith(RobolectricTestRunner.class)
public class BoardGomokuTest {
    @Test
    public void stonesGoDownUntilALineOfFive() {
        GameActivity activity = BoardPlay.start("GOMOKU");
        GomokuGame game = (GomokuGame) activity.gameView;
        BoardPlay.tap(game, 7, 7);
        assertEquals(1, game.board[7][7]);
        // stones counts both sides' stones, so 2 means the player moved and the computer answered.
        assertEquals("the computer answered", 2, game.stones);
        BoardPlay.tap(game, 7, 7);
        assertEquals("a taken point is refused", 2, game.stones);
        // The cell index runs row by row, where cell / 15 is the row and cell % 15 the column.
        for (int cell = 0; cell < 225 && !game.over; cell++) {
            if (game.board[cell / 15][cell % 15] == 0) {
                BoardPlay.tap(game, cell / 15, cell % 15);
            }
        }
        BoardPlay.assertEnded(activity, game);
    }
}
