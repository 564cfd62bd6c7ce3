/*
 * Plays sea battle by touch. It checks that the player's own sea is no target and that one shot
 * draws exactly one return shot. It then checks that a cell cannot be fired at twice, and fires at
 * each cell of the 8 by 8 enemy sea in row order until the game ends.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SeaBattleGame;

@RunWith(RobolectricTestRunner.class)
public class BoardSeaBattleTest {
    @Test
    public void shotsSinkAFleet() {
        GameActivity activity = BoardPlay.start("SEA_BATTLE");
        SeaBattleGame game = (SeaBattleGame) activity.gameView;
        // Row 12 lies in the player's own sea, so the tap changes nothing and turn stays 1.
        BoardPlay.tap(game, 12, 3);
        assertEquals("the own sea is no target", 1, game.turn);
        BoardPlay.tap(game, 0, 0);
        // seas[2] is the sea the player fires at, and a value of MISS or higher marks a cell that
        // has been shot.
        assertTrue(game.seas[2][0][0] >= SeaBattleGame.MISS);
        assertEquals("the computer fired back once", 1, shots(game.seas[1]));
        BoardPlay.tap(game, 0, 0);
        assertEquals("a cell is fired at once", 1, shots(game.seas[1]));
        for (int cell = 1; cell < 64 && !game.over; cell++) {
            BoardPlay.tap(game, cell / 8, cell % 8);
        }
        BoardPlay.assertEnded(activity, game);
    }

    /**
     * Counts the cells of a sea that have been shot at, meaning every cell with a value of MISS or
     * higher.
     */
    private static int shots(int[][] sea) {
        int n = 0;
        for (int[] row : sea) {
            for (int v : row) {
                n += v >= SeaBattleGame.MISS ? 1 : 0;
            }
        }
        return n;
    }
}
