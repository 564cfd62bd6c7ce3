/*
 * Plays four in a row by touch. It checks that a disc falls to the bottom row, fills column 3 and
 * checks that a full column takes no disc, then fills the leftmost open column until the game
 * ends. A second test builds a position to check that the computer blocks the player's line of
 * three.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FourGame;

@RunWith(RobolectricTestRunner.class)
public class BoardFourTest {
    @Test
    public void discsDropAndTheGameEnds() {
        GameActivity activity = BoardPlay.start("FOUR");
        FourGame game = (FourGame) activity.gameView;
        BoardPlay.tap(game, 0, 3);
        assertEquals("the disc falls to the bottom", 1, game.grid[5][3]);
        // Drops into column 3 until its top cell is filled, with the computer answering each time.
        while (!game.over && game.grid[0][3] == 0) {
            BoardPlay.tap(game, 0, 3);
        }
        if (!game.over) {
            String before = java.util.Arrays.deepToString(game.grid);
            // A tap anywhere in column 3 chooses that column. A full column must leave the grid
            // unchanged.
            BoardPlay.tap(game, 2, 3);
            assertEquals("a full column takes no disc", before, java.util.Arrays.deepToString(game.grid));
        }
        // Each turn drops into the leftmost column whose top cell is still empty.
        for (int i = 0; i < 60 && !game.over; i++) {
            for (int c = 0; c < 7; c++) {
                if (game.grid[0][c] == 0) {
                    BoardPlay.tap(game, 0, c);
                    break;
                }
            }
        }
        assertTrue(game.over);
        assertNotNull(activity.resultTitle);
        assertEquals(game.streak, activity.currentScore);
    }

    @Test
    public void theComputerBlocksALineOfThree() {
        GameActivity activity = BoardPlay.start("FOUR");
        FourGame game = (FourGame) activity.gameView;
        // The player (1) holds cells 0 and 1 of the bottom row, and the computer's discs (2) sit
        // above them.
        game.grid[5][0] = game.grid[5][1] = 1;
        game.grid[4][0] = game.grid[4][1] = 2;
        // The player's disc lands at (5, 2), making three in a row across columns 0 to 2, so the
        // computer must take column 3.
        BoardPlay.tap(game, 0, 2);
        assertEquals("the only cell that stops four in the bottom row", 2, game.grid[5][3]);
        assertFalse(game.over);
    }
}
