/*
 * Plays dots and boxes on a 9 by 9 grid of dots and lines, where isLine tells the line cells
 * apart. Each turn it taps the first empty line, for at most 80 turns, until all 16 boxes are
 * claimed.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DotsBoxesGame;

@RunWith(RobolectricTestRunner.class)
public class BoardDotsBoxesTest {
    @Test
    public void linesCloseBoxesToTheEnd() {
        GameActivity activity = BoardPlay.start("DOTS_BOXES");
        DotsBoxesGame game = (DotsBoxesGame) activity.gameView;
        BoardPlay.tap(game, 0, 0);
        assertEquals("a dot is no line", 0, game.grid[0][0]);
        BoardPlay.tap(game, 0, 1);
        assertEquals(1, game.grid[0][1]);
        for (int i = 0; i < 80 && !game.over; i++) {
            // Scans the cells row by row, where cell / 9 is the row and cell % 9 the column.
            for (int cell = 0; cell < 81; cell++) {
                if (DotsBoxesGame.isLine(cell / 9, cell % 9) && game.grid[cell / 9][cell % 9] == 0) {
                    BoardPlay.tap(game, cell / 9, cell % 9);
                    break;
                }
            }
        }
        BoardPlay.assertEnded(activity, game);
        // The 16 boxes form a 4 by 4 grid, and every box ends up with one of the two players.
        assertEquals(16, game.boxes[1] + game.boxes[2]);
    }
}
