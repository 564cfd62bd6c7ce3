/*
 * Plays mill rows by touch. It checks that a cell that is not a point is refused and that placing
 * a piece takes one from the hand. It then plays the first legal move each turn, for at most 1000
 * turns, until the game ends.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MillRowsGame;

@RunWith(RobolectricTestRunner.class)
public class BoardMillRowsTest {
    @Test
    public void piecesArePlacedMovedAndTaken() {
        GameActivity activity = BoardPlay.start("MILL_ROWS");
        MillRowsGame game = (MillRowsGame) activity.gameView;
        BoardPlay.tap(game, 0, 1);
        assertEquals("no point there", 9, game.inHand[1]);
        BoardPlay.tap(game, 0, 0);
        assertEquals(1, game.board[0]);
        assertEquals(8, game.inHand[1]);
        for (int i = 0; i < 1000 && !game.over; i++) {
            int[] m = game.legalMoves().get(0);
            // A move with both ends set taps its source and then its target. If one end is
            // negative, only the other end is tapped.
            if (m[0] >= 0 && m[1] >= 0) {
                tapPoint(game, m[0]);
            }
            tapPoint(game, m[1] >= 0 ? m[1] : m[0]);
        }
        BoardPlay.assertEnded(activity, game);
    }

    /**
     * CELLS maps a point number to its row and column on the drawn grid.
     */
    private static void tapPoint(MillRowsGame game, int p) {
        BoardPlay.tap(game, MillRowsGame.CELLS[p][0], MillRowsGame.CELLS[p][1]);
    }
}
