/*
 * Plays backgammon by touch until one side has borne off all 15 checkers. firstMove picks the
 * first legal move for the dice, and tapPoint converts a point number into a board cell to tap.
 * After the opening, the test first checks that tapping the other side's checkers selects nothing.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BackgammonGame;

@RunWith(RobolectricTestRunner.class)
public class BoardBackgammonTest {
    @Test
    public void checkersRaceHomeAndBearOff() {
        GameActivity activity = BoardPlay.start("BACKGAMMON");
        BackgammonGame game = (BackgammonGame) activity.gameView;
        // The test expects at least two dice to be rolled at the start.
        assertTrue(game.dice.size() >= 2);
        tapPoint(game, 1);
        assertEquals("the other side's checkers are not for moving", -1, game.selected);
        int[] first = firstMove(game);
        int before = game.points[first[0]];
        tapPoint(game, first[0]);
        tapPoint(game, first[1]);
        assertTrue("a legal move takes the checker off its point", game.points[first[0]] < before);
        for (int i = 0; i < 3000 && !game.over; i++) {
            int[] move = firstMove(game);
            tapPoint(game, move[0]);
            tapPoint(game, move[1]);
        }
        BoardPlay.assertEnded(activity, game);
        assertTrue(game.off[1] == 15 || game.off[2] == 15);
    }

    /**
     * Returns the first legal (source, target) pair, trying the dice in list order and sources 0
     * to 25 in turn. target(src, d) returns a negative value when that die cannot move from that
     * source.
     */
    private static int[] firstMove(BackgammonGame game) {
        for (int d : game.dice) {
            for (int src = 0; src <= 25; src++) {
                if (game.target(src, d) >= 0) {
                    return new int[] {src, game.target(src, d)};
                }
            }
        }
        throw new AssertionError("the player has a move whenever it is the player's turn");
    }

    /**
     * Taps the first cell of the 10 by 14 grid that pointAt maps to the point, scanning row by
     * row. If no cell maps to it, nothing is tapped.
     */
    private static void tapPoint(BackgammonGame game, int point) {
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 14; col++) {
                if (game.pointAt(row, col) == point) {
                    BoardPlay.tap(game, row, col);
                    return;
                }
            }
        }
    }
}
