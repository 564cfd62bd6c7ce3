/*
 * Plays stones on a 7 by 7 board stored row by row in a flat array. It places one stone, checks
 * that a taken point is refused, then passes each turn until both sides pass and the game ends.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.StonesGame;

@RunWith(RobolectricTestRunner.class)
public class BoardStonesTest {
    @Test
    public void stonesAreTakenAndTwoPassesEndTheGame() {
        GameActivity activity = BoardPlay.start("STONES");
        StonesGame game = (StonesGame) activity.gameView;
        BoardPlay.tap(game, 3, 3);
        // Point (3, 3) is stored at index 3 * 7 + 3 = 24.
        assertEquals(1, game.board[3 * 7 + 3]);
        int[] before = game.board.clone();
        BoardPlay.tap(game, 3, 3);
        assertTrue("a taken point is refused", java.util.Arrays.equals(before, game.board));
        // The player passes (the row under the board) until the computer passes too.
        for (int i = 0; i < 100 && !game.over; i++) {
            BoardPlay.tap(game, 7, 3);
        }
        BoardPlay.assertEnded(activity, game);
        // By the end, the computer has captured the lone stone left at (3, 3).
        assertTrue("the lone stone was taken", game.board[3 * 7 + 3] != 1);
    }
}
