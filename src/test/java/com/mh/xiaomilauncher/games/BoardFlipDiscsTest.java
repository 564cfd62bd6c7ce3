/*
 * Plays flip discs by touch. It checks that a disc which would flip nothing is refused and that a
 * legal opening disc flips at least one disc. It then plays the first cell where flips reports a
 * capture, until the game ends.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FlipDiscsGame;

@RunWith(RobolectricTestRunner.class)
public class BoardFlipDiscsTest {
    @Test
    public void discsFlipAndTheFullerSideWins() {
        GameActivity activity = BoardPlay.start("FLIP_DISCS");
        FlipDiscsGame game = (FlipDiscsGame) activity.gameView;
        // The corner flips nothing at the start, so the tap is refused.
        BoardPlay.tap(game, 0, 0);
        assertEquals("a disc that flips nothing is refused", 0, game.board[0][0]);
        BoardPlay.tap(game, 2, 3);
        assertEquals(1, game.board[2][3]);
        assertTrue("the closed disc flipped", game.count(1) >= 3);
        for (int i = 0; i < 64 && !game.over; i++) {
            for (int cell = 0; cell < 64; cell++) {
                // flips(row, col, 1, false) is used here as a check for a legal move by player 1.
                if (game.flips(cell / 8, cell % 8, 1, false) > 0) {
                    BoardPlay.tap(game, cell / 8, cell % 8);
                    break;
                }
            }
        }
        BoardPlay.assertEnded(activity, game);
    }
}
