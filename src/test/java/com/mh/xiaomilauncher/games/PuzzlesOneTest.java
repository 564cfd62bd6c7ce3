/*
 * Drives eight puzzle games through synthetic touch events, each started by name through
 * BoardPlay.start, which returns a GameActivity whose gameView is cast to the game's type. Helpers
 * turn a cell index into screen coordinates from the view's left, top and cell fields, so
 * layoutCells or layoutBoard is called before any tapping. Each test first makes one illegal move
 * and checks the state is unchanged. It then plays to the end using the game's stored answer or a
 * small solver written here (the lights chase, the maze breadth-first search, the block-fit line
 * check), and finishes in assertEnded, which checks the result screen and the saved best score.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;

import unnamed.BlockFitGame;
import unnamed.GameView;
import unnamed.LightsGame;
import unnamed.MazeGame;
import unnamed.MemoryGame;
import unnamed.MergeGame;
import unnamed.MinesGame;
import unnamed.SudokuGame;

/** Each puzzle, started as the hub starts it, played by touches to its end. */
@RunWith(RobolectricTestRunner.class)
public class PuzzlesOneTest {

    static void swipe(GameView view, float dx, float dy) {
        // Starts at the view's centre. Screen y grows downward, so a negative dy is a swipe up.
        press(view, view.getWidth() / 2.0f, view.getHeight() / 2.0f, dx, dy, 80);
    }

    static void press(GameView view, float x, float y, float dx, float dy, long ms) {
        // DOWN and UP share down time t, and the UP carries event time t + ms, so the gesture
        // appears to last ms milliseconds with no MOVE events in between.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Taps cell i of a grid with cols columns drawn from (left, top). */
    static void tapCell(GameView view, float left, float top, float cell, int cols, int i) {
        // Cell i lies in column i % cols and row i / cols, and the 0.5 aims at its centre. With
        // cols 4 and i 6, that is column 2, row 1, at (left + 2.5 * cell, top + 1.5 * cell).
        BoardPlay.touch(view, left + (i % cols + 0.5f) * cell, top + (i / cols + 0.5f) * cell);
    }

    static void assertEnded(GameActivity activity, int score) {
        assertTrue(activity.gameView.resultShown);
        assertNotNull(activity.resultTitle);
        assertEquals(score, activity.currentScore);
        // The best score is read under the game id's name with a default of -1, so a missing entry
        // fails for any score of zero or more.
        assertEquals(score, activity.bestPrefs.getInt(activity.gameId.name(), -1));
    }

    @Test
    public void mergeRefusesADeadSwipeAndEndsWhenNoMoveIsLeft() {
        GameActivity activity = BoardPlay.start("MERGE");
        MergeGame game = (MergeGame) activity.gameView;
        int[] before;
        int swipes = 0;
        // Swipes up until the tiles stop changing, capped at 500 swipes. When the loop stops
        // because nothing moved, before holds the same tiles as the board.
        do {
            before = game.tiles.clone();
            swipe(game, 0, -300);
        } while (!Arrays.equals(before, game.tiles) && ++swipes < 500);
        // Up until nothing moves: the last swipe up is refused and adds no tile.
        assertArrayEquals(before, game.tiles);
        // Cycles through up, left, down and right for at most 5000 swipes, stopping as soon as the
        // result is shown.
        float[][] dirs = {{0, -300}, {-300, 0}, {0, 300}, {300, 0}};
        for (int i = 0; i < 5000 && !game.resultShown; i++) {
            swipe(game, dirs[i % 4][0], dirs[i % 4][1]);
        }
        assertTrue(game.score > 0);
        assertEnded(activity, game.score);
    }

    @Test
    public void memoryTurnsBackAMissRefusesAnOpenCardAndWinsOnTheLastPair() {
        GameActivity activity = BoardPlay.start("MEMORY");
        MemoryGame game = (MemoryGame) activity.gameView;
        // Lays the cells out first, so left, top and cell hold the positions the taps aim at.
        game.layoutCells();
        // other is the first card whose value differs from card 0, so opening both is a miss.
        int other = 1;
        while (game.cards[other] == game.cards[0]) other++;
        tapCell(game, game.left, game.top, game.cell, MemoryGame.COLS, 0);
        tapCell(game, game.left, game.top, game.cell, MemoryGame.COLS, other);
        assertEquals(1, game.moves);
        // After the miss, the third tap is expected to turn the missed card back down and open
        // card 0 as the new first pick.
        tapCell(game, game.left, game.top, game.cell, MemoryGame.COLS, 0);
        assertFalse(game.faceUp[other]);
        assertTrue(game.faceUp[0]);
        // Tapping the card that is already open is refused: first stays 0 and moves stays at 1.
        tapCell(game, game.left, game.top, game.cell, MemoryGame.COLS, 0);
        assertEquals(0, game.first);
        assertEquals(1, game.moves);
        int partner = 1;
        while (game.cards[partner] != game.cards[0]) partner++;
        tapCell(game, game.left, game.top, game.cell, MemoryGame.COLS, partner);
        assertEquals(1, game.pairs);
        // For each pair value 0 to 7, taps the still-hidden cards holding it. The pair already
        // found is face up and skipped, so every remaining pair matches with no miss.
        for (int pair = 0; pair < 8; pair++) {
            for (int i = 0; i < 16; i++) {
                if (game.cards[i] == pair && !game.faceUp[i]) {
                    tapCell(game, game.left, game.top, game.cell, MemoryGame.COLS, i);
                }
            }
        }
        // Nine moves: the one miss plus one move for each of the eight pairs.
        assertEquals(9, game.moves);
        assertEnded(activity, 9);
    }

    @Test
    public void minesFlagsOnALongPressRefusesAFlaggedCellAndWinsWhenAllSafeCellsOpen() {
        GameActivity activity = BoardPlay.start("MINES");
        MinesGame game = (MinesGame) activity.gameView;
        game.layoutCells();
        // The test expects the first tap, on cell 40, to reveal that cell.
        tapCell(game, game.left, game.top, game.cell, MinesGame.N, 40);
        assertTrue(game.revealed[40]);
        int hidden = 0;
        while (game.revealed[hidden]) hidden++;
        float x = game.left + (hidden % MinesGame.N + 0.5f) * game.cell, y = game.top + (hidden / MinesGame.N + 0.5f) * game.cell;
        longPress(game, x, y);
        assertTrue(game.flagged[hidden]);
        BoardPlay.touch(game, x, y);
        assertFalse(game.revealed[hidden]);
        // A second long press clears the flag, so no flag is left on a cell the loop below must
        // open.
        longPress(game, x, y);
        // Opens every safe cell still closed. Cells already opened by earlier taps fail the check
        // and are skipped.
        for (int i = 0; i < MinesGame.N * MinesGame.N; i++) {
            if (!game.mines[i] && !game.revealed[i]) {
                tapCell(game, game.left, game.top, game.cell, MinesGame.N, i);
            }
        }
        assertEquals(MinesGame.N * MinesGame.N - MinesGame.MINES, game.opened);
        // The score is taken from the activity itself, so only its display and its storage as the
        // best are checked.
        assertEnded(activity, activity.currentScore);
    }

    @Test
    public void sudokuRefusesAClashingNumberAndWinsWhenTheGridIsFull() {
        GameActivity activity = BoardPlay.start("SUDOKU");
        SudokuGame game = (SudokuGame) activity.gameView;
        game.layoutBoard();
        int cell = 0, clash = -1;
        // Scans cells in order. For the first cell that is not given, it looks along that cell's
        // row (cell - cell % 9 up to eight cells on) and keeps the last given cell there as clash.
        for (; clash < 0; cell++) {
            for (int k = cell - cell % 9; k < cell - cell % 9 + 9 && !game.given[cell]; k++) {
                if (game.given[k]) clash = k;
            }
        }
        // The loop's cell++ runs once more after clash is set, so this steps back. If cell 0 is
        // open and row 0 has givens at 3 and 7, clash is 7 and cell ends at 0.
        cell--;
        tapCell(game, game.left, game.top, game.cell, 9, cell);
        // Entering the given's digit in the same row must be refused, leaving the cell at 0.
        tapKey(game, game.grid[clash]);
        assertEquals(0, game.grid[cell]);
        for (int i = 0; i < 81; i++) {
            if (!game.given[i]) {
                tapCell(game, game.left, game.top, game.cell, 9, i);
                tapKey(game, game.solution[i]);
            }
        }
        assertArrayEquals(game.solution, game.grid);
        assertEnded(activity, activity.currentScore);
    }

    /** Holds a finger on (x, y) while the main looper runs 600 ms, then lifts it. */
    static void longPress(GameView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The main looper runs 600 ms while the finger is down, so delayed callbacks, such as a
        // long-press timer, get to fire before the UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void tapKey(SudokuGame game, int digit) {
        // Key d sits in column d - 1 of width keyWidth from left, at 0.65 keyWidth below keysTop.
        // Digit 3 is tapped at x = left + 2.5 * keyWidth.
        BoardPlay.touch(game, game.left + (digit - 0.5f) * game.keyWidth, game.keysTop + game.keyWidth * 0.65f);
    }

    @Test
    public void lightsIgnoresATapOffTheGridAndWinsAfterTheLastLevel() {
        GameActivity activity = BoardPlay.start("LIGHTS");
        LightsGame game = (LightsGame) activity.gameView;
        game.layoutCells();
        boolean[] before = game.lights.clone();
        // Point (2, 2) is near the view's top-left corner, and the tap is expected to miss the
        // grid: the lights and moves stay unchanged.
        BoardPlay.touch(game, 2, 2);
        assertArrayEquals(before, game.lights);
        assertEquals(0, game.moves);
        while (game.level < LightsGame.LEVELS) {
            int level = game.level;
            for (int i : solveLights(game.lights)) {
                tapCell(game, game.left, game.top, game.cell, LightsGame.N, i);
            }
            // The last press of each computed solution must advance the level by exactly one.
            assertEquals(level + 1, game.level);
        }
        assertEnded(activity, LightsGame.LEVELS);
    }

    /** Chases the lights down row by row for each first-row pattern until the board goes dark. */
    static int[] solveLights(boolean[] lights) {
        int n = LightsGame.N;
        // Tries each of the 2^n first-row patterns, for example 32 patterns when n is 5. After the
        // first row, cell i is pressed only when the cell above it, i - n, is still lit, since
        // that press turns it off. The result is dark only if the last row also ends dark.
        for (int mask = 0; mask < 1 << n; mask++) {
            boolean[] b = lights.clone();
            int[] presses = new int[n * n];
            int count = 0;
            for (int i = 0; i < n * n; i++) {
                // For the first row the press comes from bit i of mask. For later rows it depends
                // on the light directly above.
                if (i < n ? (mask >> i & 1) == 1 : b[i - n]) {
                    presses[count++] = i;
                    // A press toggles the cell and its four neighbours. The column checks give -1
                    // at the left and right edges so a press never wraps to the next row, and the
                    // range check drops -1 and indices past the grid.
                    for (int j : new int[] {i, i - n, i + n, i % n > 0 ? i - 1 : -1, i % n < n - 1 ? i + 1 : -1}) {
                        if (j >= 0 && j < n * n) b[j] = !b[j];
                    }
                }
            }
            boolean dark = true;
            for (boolean on : b) dark &= !on;
            if (dark) return Arrays.copyOf(presses, count);
        }
        // Reached only when no first-row pattern clears the board.
        throw new AssertionError("unsolvable");
    }

    @Test
    public void mazeRefusesAWallAndWinsAfterTheLastLevel() {
        GameActivity activity = BoardPlay.start("MAZE");
        MazeGame game = (MazeGame) activity.gameView;
        // The player starts in cell 0, and a swipe up from there must leave it in place.
        swipe(game, 0, -200);
        assertEquals(0, game.player);
        int[] dirs = {MazeGame.UP, MazeGame.RIGHT, MazeGame.DOWN, MazeGame.LEFT};
        float[][] moves = {{0, -200}, {200, 0}, {0, 200}, {-200, 0}};
        while (game.level < MazeGame.LEVELS) {
            int level = game.level, n = game.size;
            // Breadth-first search from the exit, so each cell knows its step toward it.
            int[] toward = new int[n * n];
            Arrays.fill(toward, -1);
            ArrayDeque<Integer> queue = new ArrayDeque<>();
            queue.add(n * n - 1);
            toward[n * n - 1] = 4;
            while (!queue.isEmpty()) {
                int i = queue.poll();
                for (int d = 0; d < 4; d++) {
                    // step is called before the open check, but j is used only when cell i is open
                    // in direction d.
                    int j = game.step(i, dirs[d]);
                    if ((game.open[i] & dirs[d]) != 0 && toward[j] < 0) {
                        // dirs are ordered up, right, down, left, so (d + 2) % 4 is the opposite
                        // direction. If i opens right (d = 1) to j, then from j the way back
                        // toward the exit is left (3).
                        toward[j] = (d + 2) % 4;
                        queue.add(j);
                    }
                }
            }
            // Follows toward from the player's cell one swipe at a time until reaching the exit
            // changes the level.
            while (game.level == level) {
                int d = toward[game.player];
                swipe(game, moves[d][0], moves[d][1]);
            }
        }
        assertEnded(activity, MazeGame.LEVELS);
    }

    @Test
    public void blockFitRefusesAPieceThatDoesNotFitAndEndsWhenNothingFits() {
        GameActivity activity = BoardPlay.start("BLOCK_FIT");
        BlockFitGame game = (BlockFitGame) activity.gameView;
        game.layoutBoard();
        // Places at most 500 pieces, until the result is shown. For each tray slot holding a piece
        // (value 0 or more), every board cell is tried with row i / 8 and column i % 8.
        for (int step = 0; step < 500 && !game.resultShown; step++) {
            int slot = -1, at = -1, refusedSlot = -1, refusedAt = -1;
            for (int k = 0; k < 3; k++) {
                for (int i = 0; game.tray[k] >= 0 && i < 64; i++) {
                    // Remembers the last placement that does not fit, to test a refusal later.
                    if (!game.fits(game.tray[k], i / 8, i % 8)) {
                        refusedSlot = k;
                        refusedAt = i;
                    } else if (slot < 0 || !clearsLine(game, game.tray[k], i) && clearsLine(game, game.tray[slot], at)) {
                        slot = k;
                        at = i;
                    }
                }
            }
            // Only on the second step does the test try a placement that does not fit, and it
            // requires the board to stay unchanged. The good slot is tapped afterwards.
            if (refusedSlot >= 0 && step == 1) {
                int[] board = game.board.clone();
                tapSlot(game, refusedSlot);
                tapCell(game, game.left, game.top, game.cell, 8, refusedAt);
                assertArrayEquals(board, game.board);
            }
            int score = game.score;
            tapSlot(game, slot);
            tapCell(game, game.left, game.top, game.cell, 8, at);
            // Every accepted placement must raise the score.
            assertTrue(game.score > score);
        }
        assertEnded(activity, game.score);
    }

    static void tapSlot(BlockFitGame game, int k) {
        // Slot k is aimed at the centre of its slotWidth column, one cell below trayTop.
        BoardPlay.touch(game, game.left + (k + 0.5f) * game.slotWidth, game.trayTop + game.cell);
    }

    /** Whether placing shape s at cell i would fill a row or a column. */
    static boolean clearsLine(BlockFitGame game, int s, int i) {
        // Copies which cells are filled, then adds the shape's cells. Shape rows are separated by
        // '/' and '#' marks a filled cell at offset i + r * 8 + c, so a "##" row at cell 6 fills
        // cells 6 and 7. Callers pass only placements that fit, which keeps those offsets on the
        // board.
        boolean[] full = new boolean[64];
        for (int j = 0; j < 64; j++) full[j] = game.board[j] != 0;
        String[] rows = BlockFitGame.SHAPES[s].split("/");
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length(); c++) {
                if (rows[r].charAt(c) == '#') full[i + r * 8 + c] = true;
            }
        }
        // Row k is cells k * 8 to k * 8 + 7, and column k is cells k, k + 8 and so on. One full
        // row or column is enough.
        for (int k = 0; k < 8; k++) {
            boolean row = true, col = true;
            for (int j = 0; j < 8; j++) {
                row &= full[k * 8 + j];
                col &= full[j * 8 + k];
            }
            if (row || col) return true;
        }
        return false;
    }
}
