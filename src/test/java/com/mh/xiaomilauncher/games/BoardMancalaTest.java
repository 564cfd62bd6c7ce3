/*
 * Plays mancala by touch. Pits 0 to 5 are the player's, 6 and 13 are the stores, and 7 to 12 are
 * the other side's. It checks that tapping the other side's pit is refused and that ending in the
 * store gives another turn, then plays the first non-empty pit until the game ends.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MancalaGame;

@RunWith(RobolectricTestRunner.class)
public class BoardMancalaTest {
    @Test
    public void seedsAreSownToTheEnd() {
        GameActivity activity = BoardPlay.start("MANCALA");
        MancalaGame game = (MancalaGame) activity.gameView;
        BoardPlay.tap(game, 0, 3);
        assertEquals("the other side's pit is refused", 4, game.pits[10]);
        // Row 1, column 3 is pit 2. Its 4 seeds go into pits 3, 4 and 5 and then the store at 6,
        // so the player moves again.
        BoardPlay.tap(game, 1, 3);
        assertEquals(0, game.pits[2]);
        assertEquals("the last seed in the store", 1, game.pits[6]);
        assertEquals("gives another turn", 1, game.turn);
        for (int i = 0; i < 200 && !game.over; i++) {
            for (int pit = 0; pit < 6; pit++) {
                if (game.pits[pit] > 0) {
                    // Pit p is drawn at column p + 1 of row 1.
                    BoardPlay.tap(game, 1, pit + 1);
                    break;
                }
            }
        }
        BoardPlay.assertEnded(activity, game);
        // All 48 seeds, 12 pits of 4, end in the two stores.
        assertEquals(48, game.pits[6] + game.pits[13]);
    }
}
