/*
 * Plays checkers by touch. It checks that a man may not jump two rows without a capture but may
 * step one square diagonally. It then plays the first legal move each turn, for at most 400 turns,
 * until the game ends.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.CheckersGame;

@RunWith(RobolectricTestRunner.class)
public class BoardCheckersTest {
    @Test
    public void menMoveDiagonallyAndTheGameEnds() {
        GameActivity activity = BoardPlay.start("CHECKERS");
        CheckersGame game = (CheckersGame) activity.gameView;
        String before = Arrays.deepToString(game.board);
        BoardPlay.tap(game, 5, 0);
        BoardPlay.tap(game, 3, 2);
        assertEquals("two squares without a capture are refused", before, Arrays.deepToString(game.board));
        // The piece at (5, 0) stays selected after the refused tap, so this tap moves it one step
        // diagonally.
        BoardPlay.tap(game, 4, 1);
        assertEquals(1, game.board[4][1]);
        assertEquals(0, game.board[5][0]);
        for (int i = 0; i < 400 && !game.over; i++) {
            // Each move array holds the from row, from column, to row and to column.
            int[] m = game.legalMoves().get(0);
            BoardPlay.tap(game, m[0], m[1]);
            BoardPlay.tap(game, m[2], m[3]);
        }
        BoardPlay.assertEnded(activity, game);
    }
}
