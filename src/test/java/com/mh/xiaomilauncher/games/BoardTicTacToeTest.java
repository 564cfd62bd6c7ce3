/*
 * Plays tic-tac-toe by touch on a flat nine-cell board, checking that a marked cell is refused and
 * that play runs to the end. A second test builds a position in which a computer above level 1
 * must block the player's open line.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TicTacToeGame;

@RunWith(RobolectricTestRunner.class)
public class BoardTicTacToeTest {
    @Test
    public void playsByTouchToTheEnd() {
        GameActivity activity = BoardPlay.start("TIC_TAC_TOE");
        TicTacToeGame game = (TicTacToeGame) activity.gameView;
        BoardPlay.tap(game, 1, 1);
        assertEquals(1, game.cells[4]);
        int[] before = game.cells.clone();
        int taken = 0;
        // Finds the first cell the computer marked (2) after the player's opening move.
        while (game.cells[taken] != 2) {
            taken++;
        }
        BoardPlay.tap(game, taken / 3, taken % 3);
        assertEquals("a marked cell is refused", java.util.Arrays.toString(before), java.util.Arrays.toString(game.cells));
        // Taps each empty cell in index order, where i / 3 is the row and i % 3 the column.
        for (int i = 0; i < 9 && !game.over; i++) {
            if (game.cells[i] == 0) {
                BoardPlay.tap(game, i / 3, i % 3);
            }
        }
        assertTrue(game.over);
        assertNotNull(activity.resultTitle);
        assertEquals(game.streak, activity.currentScore);
    }

    @Test
    public void computerAboveLevelOneBlocksTheOpenLine() {
        GameActivity activity = BoardPlay.start("TIC_TAC_TOE");
        TicTacToeGame game = (TicTacToeGame) activity.gameView;
        game.level = 2;
        // The player holds cells 0 and 1 of the top row, so cell 2 is the only cell that blocks
        // the line.
        game.cells[0] = 1;
        game.cells[1] = 1;
        game.cells[4] = 2;
        game.turn = 2;
        game.computerMove();
        assertEquals(2, game.cells[2]);
    }
}
