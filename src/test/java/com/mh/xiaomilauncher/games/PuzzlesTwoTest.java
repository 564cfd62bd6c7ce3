/*
 * Plays seven more puzzles through touches, each started by name through BoardPlay.start, first
 * checking one refused move and then playing to a win. Moves come from the game's stored solution
 * or answer, or from a solver here: depth-first search over pours for colour sort, and
 * breadth-first search over car positions for park out, using the game's own slide. Taps map cell
 * indices to coordinates from each view's board origin and cell size. Timed puzzles are checked
 * against the wall clock through assertWonInTime.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.CampSpotsGame;
import unnamed.ColourSortGame;
import unnamed.GameView;
import unnamed.LampGridGame;
import unnamed.MathCagesGame;
import unnamed.ParkOutGame;
import unnamed.PictureCrossGame;
import unnamed.PipesGame;

/** Issues 16/17 (part two): each puzzle, started as the hub starts it, played by touches to its end. */
@RunWith(RobolectricTestRunner.class)
public class PuzzlesTwoTest {

    static void assertWon(GameActivity activity, GameView game, int score) {
        assertTrue(game.resultShown);
        assertNotNull(activity.resultTitle);
        assertEquals(score, activity.currentScore);
        assertEquals(score, activity.bestPrefs.getInt(activity.gameId.name(), -1));
    }

    /** A timed puzzle scores the whole seconds from its start to the win, at least 1. */
    static void assertWonInTime(GameActivity activity, GameView game, long start) {
        // Rounds elapsed milliseconds up to whole seconds, so 1001 ms gives 2. Math.max lifts a
        // zero result to 1 so a score of 1 still passes.
        long seconds = (SystemClock.elapsedRealtime() - start + 999L) / 1000L;
        assertTrue(activity.currentScore >= 1 && activity.currentScore <= Math.max(1L, seconds));
        assertWon(activity, game, activity.currentScore);
    }

    /** Taps cell (row-major, cols wide) of a board at left/top with the given cell size. */
    static void tapCell(GameView game, float left, float top, float size, int cols, int cell) {
        // Column cell % cols and row cell / cols, aimed at the cell's centre.
        BoardPlay.touch(game, left + (cell % cols + 0.5f) * size, top + (cell / cols + 0.5f) * size);
    }

    /** Depth-first search for a sequence of legal pours that sorts the tubes. */
    static boolean solve(List<List<Integer>> tubes, HashSet<String> seen, List<int[]> path) {
        // Each state is keyed by the tubes' text. A state seen before is a dead end, which keeps
        // the search finite.
        if (!seen.add(tubes.toString())) {
            return false;
        }
        boolean done = true;
        for (List<Integer> t : tubes) {
            // Sorted when every tube is empty or full of a single colour.
            done &= t.isEmpty() || (t.size() == ColourSortGame.CAPACITY && new HashSet<>(t).size() == 1);
        }
        if (done) {
            return true;
        }
        for (int a = 0; a < tubes.size(); a++) {
            for (int b = 0; b < tubes.size(); b++) {
                List<Integer> x = tubes.get(a);
                List<Integer> y = tubes.get(b);
                // Pouring a one-colour tube into an empty one gains nothing.
                if (a == b || x.isEmpty() || y.size() >= ColourSortGame.CAPACITY || (!y.isEmpty() && !y.get(y.size() - 1).equals(x.get(x.size() - 1)))
                        || y.isEmpty() && new HashSet<>(x).size() == 1) {
                    continue;
                }
                // The last element is a tube's top. One unit is moved and the move recorded, and
                // both are undone in reverse order if the branch fails.
                y.add(x.remove(x.size() - 1));
                path.add(new int[] {a, b});
                if (solve(tubes, seen, path)) {
                    return true;
                }
                path.remove(path.size() - 1);
                x.add(y.remove(y.size() - 1));
            }
        }
        return false;
    }

    @Test
    public void colourSortRefusesAWrongPourAndWinsAfterTheLastLevel() {
        GameActivity activity = BoardPlay.start("COLOUR_SORT");
        ColourSortGame game = (ColourSortGame) activity.gameView;
        int from = 0;
        int to = 0;
        // Keeps the last pair of non-empty tubes that canMove refuses.
        for (int a = 0; a < game.tubes.size(); a++) {
            for (int b = 0; b < game.tubes.size(); b++) {
                if (a != b && !game.tubes.get(a).isEmpty() && !game.tubes.get(b).isEmpty() && !game.canMove(a, b)) {
                    from = a;
                    to = b;
                }
            }
        }
        String before = game.tubes.toString();
        tapTube(game, from);
        tapTube(game, to);
        assertEquals("a pour onto another colour is refused", before, game.tubes.toString());
        assertEquals(0, game.moves);
        // Each level is solved on a copy, so the solver's pours never touch the game's tubes. The
        // moves are then replayed as taps.
        while (!game.resultShown) {
            int level = game.level;
            List<List<Integer>> copy = new ArrayList<>();
            for (List<Integer> t : game.tubes) {
                copy.add(new ArrayList<>(t));
            }
            List<int[]> path = new ArrayList<>();
            assertTrue(solve(copy, new HashSet<>(), path));
            for (int[] move : path) {
                tapTube(game, move[0]);
                tapTube(game, move[1]);
            }
            // The score equals the number of levels finished so far.
            assertEquals(level + 1, activity.currentScore);
        }
        assertWon(activity, game, ColourSortGame.LEVELS);
    }

    static void tapTube(ColourSortGame game, int t) {
        BoardPlay.touch(game, game.tubeX(t), game.slotY(1));
    }

    @Test
    public void pipesTurnsTilesUntilTheFlowReachesEveryTile() {
        GameActivity activity = BoardPlay.start("PIPES");
        PipesGame game = (PipesGame) activity.gameView;
        // A tap five pixels above and left of the board's corner.
        BoardPlay.touch(game, game.left - 5.0f, game.top - 5.0f);
        assertEquals("a tap beside the board turns nothing", 0, game.moves);
        int first = game.turns[0];
        tap(game, 0);
        // Turns run from 0 to 3, so a tap on a tile at 3 wraps it to 0.
        assertEquals((first + 1) % 4, game.turns[0]);
        // Taps each tile until its turn is back at 0, stopping once the result is shown. The score
        // is the total number of taps.
        for (int i = 0; i < PipesGame.SIZE * PipesGame.SIZE && !game.resultShown; i++) {
            while (game.turns[i] != 0 && !game.resultShown) {
                tap(game, i);
            }
        }
        assertWon(activity, game, game.moves);
    }

    static void tap(PipesGame game, int cell) {
        tapCell(game, game.left, game.top, game.cell, PipesGame.SIZE, cell);
    }

    @Test
    public void parkOutSlidesCarsUntilTheRedCarLeaves() {
        GameActivity activity = BoardPlay.start("PARK_OUT");
        ParkOutGame game = (ParkOutGame) activity.gameView;
        int blocked = 0;
        // blocked is the first car that movable reports as unable to go both ways.
        while (movable(game, blocked)) {
            blocked++;
        }
        String before = Arrays.deepToString(game.cars.toArray());
        int[] car = game.cars.get(blocked);
        // A car is row, column, length and orientation. An orientation of 1 is dragged one cell
        // along x, otherwise along y.
        drag(game, car, car[3] == 1 ? 1 : 0, car[3] == 1 ? 0 : 1);
        assertEquals("a car hemmed in is refused", before, Arrays.deepToString(game.cars.toArray()));
        assertEquals(0, game.moves);
        // Breadth-first search over the cars' positions, one cell per step.
        HashMap<String, int[]> step = new HashMap<>();
        HashMap<String, int[]> from = new HashMap<>();
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        int[] start = new int[game.cars.size()];
        for (int i = 0; i < start.length; i++) {
            start[i] = game.cars.get(i)[game.cars.get(i)[3] == 1 ? 1 : 0];
        }
        queue.add(start);
        from.put(Arrays.toString(start), null);
        int[] goal = null;
        while (goal == null) {
            int[] s = queue.poll();
            for (int i = 0; i < s.length && goal == null; i++) {
                for (int d = -1; d <= 1; d += 2) {
                    // The game's cars are reset to s before each try, since slide moves them. A
                    // result of 1 means the one-cell slide was allowed.
                    place(game, s);
                    if (game.slide(i, d) == 1) {
                        int[] t = s.clone();
                        t[i] += d;
                        if (!from.containsKey(Arrays.toString(t))) {
                            from.put(Arrays.toString(t), s);
                            step.put(Arrays.toString(t), new int[] {i, d});
                            queue.add(t);
                            // The goal is car 0 with its position plus its length at SIZE, for
                            // example position 4 with length 2 on a board of 6.
                            goal = i == 0 && t[0] + game.cars.get(0)[2] == ParkOutGame.SIZE ? t : null;
                        }
                    }
                }
            }
        }
        List<int[]> path = new ArrayList<>();
        // Walks back from the goal to the start, whose predecessor is null, putting each step at
        // the front.
        for (int[] s = goal; from.get(Arrays.toString(s)) != null; s = from.get(Arrays.toString(s))) {
            path.add(0, step.get(Arrays.toString(s)));
        }
        // The search left the cars moved, so the start positions are restored before the moves are
        // replayed.
        place(game, start);
        for (int[] move : path) {
            int[] c = game.cars.get(move[0]);
            drag(game, c, c[3] == 1 ? move[1] : 0, c[3] == 1 ? 0 : move[1]);
        }
        // The score is the number of one-cell moves.
        assertWon(activity, game, path.size());
    }

    static boolean movable(ParkOutGame game, int car) {
        return game.slide(car, -1) == 1 && game.slide(car, 1) == 1 || game.slide(car, 1) == 1 && game.slide(car, -1) == 1;
    }

    static void place(ParkOutGame game, int[] positions) {
        for (int i = 0; i < positions.length; i++) {
            game.cars.get(i)[game.cars.get(i)[3] == 1 ? 1 : 0] = positions[i];
        }
    }

    /** Drags the car from its first cell by dx, dy cells. */
    static void drag(ParkOutGame game, int[] car, int dx, int dy) {
        // Aims at the centre of the car's first cell, column car[1] and row car[0], and lifts dx
        // and dy whole cells away.
        float x = game.left + (car[1] + 0.5f) * game.cell;
        float y = game.top + (car[0] + 0.5f) * game.cell;
        long t = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx * game.cell, y + dy * game.cell, 0));
    }

    @Test
    public void pictureCrossFillsCellsUntilTheCluesMatch() {
        GameActivity activity = BoardPlay.start("PICTURE_CROSS");
        PictureCrossGame game = (PictureCrossGame) activity.gameView;
        int blank = 0;
        // blank is the first cell not in the picture. One tap fills it and a second tap clears it.
        while (game.picture[blank]) {
            blank++;
        }
        tapCell(game, game.boardLeft, game.boardTop, game.cellSize, PictureCrossGame.SIZE, blank);
        assertTrue(game.filled[blank]);
        tapCell(game, game.boardLeft, game.boardTop, game.cellSize, PictureCrossGame.SIZE, blank);
        assertFalse("a second tap clears the cell", game.filled[blank]);
        // Fills the picture's cells in order. The result must not show before the last of them.
        for (int i = 0; i < game.picture.length; i++) {
            if (game.picture[i]) {
                assertFalse("not solved before the last cell", game.resultShown);
                tapCell(game, game.boardLeft, game.boardTop, game.cellSize, PictureCrossGame.SIZE, i);
            }
        }
        assertWonInTime(activity, game, game.startTime);
    }

    @Test
    public void mathCagesRefusesARepeatInARowAndWinsWhenTheCagesHold() {
        GameActivity activity = BoardPlay.start("MATH_CAGES");
        MathCagesGame game = (MathCagesGame) activity.gameView;
        enter(game, 0, game.solution[0]);
        assertEquals(game.solution[0], game.values[0]);
        // Cells 0 and 1 are expected to share a row, so the same number must be refused there.
        enter(game, 1, game.solution[0]);
        assertEquals("the row already holds that number", 0, game.values[1]);
        // Starts at 1 because cell 0 already holds its solution.
        for (int i = 1; i < game.values.length; i++) {
            enter(game, i, game.solution[i]);
        }
        assertWonInTime(activity, game, game.startTime);
    }

    static void enter(MathCagesGame game, int cell, int n) {
        tapCell(game, game.boardLeft, game.boardTop, game.cellSize, MathCagesGame.SIZE, cell);
        // Number n's key is column n - 1 of the pad, at 0.4 of a cell below padTop.
        BoardPlay.touch(game, game.boardLeft + (n - 0.5f) * game.cellSize, game.padTop + game.cellSize * 0.4f);
    }

    @Test
    public void lampGridRefusesALampInAnotherLampsLightAndWinsWhenAllIsLit() {
        GameActivity activity = BoardPlay.start("LAMP_GRID");
        LampGridGame game = (LampGridGame) activity.gameView;
        int first = 0;
        while (!game.answer[first]) {
            first++;
        }
        tapCell(game, game.left, game.top, game.cell, LampGridGame.SIZE, first);
        assertTrue(game.lamps[first]);
        // With the first lamp placed, tapping any other open cell that lamp lights must be
        // refused.
        for (int i = 0; i < game.lamps.length; i++) {
            if (i != first && !game.black[i] && game.lit(i)) {
                tapCell(game, game.left, game.top, game.cell, LampGridGame.SIZE, i);
                assertFalse("a lamp where another shines is refused", game.lamps[i]);
            }
        }
        // Places the remaining answer lamps after first.
        for (int i = first + 1; i < game.answer.length; i++) {
            if (game.answer[i]) {
                tapCell(game, game.left, game.top, game.cell, LampGridGame.SIZE, i);
            }
        }
        assertWonInTime(activity, game, game.startTime);
    }

    @Test
    public void campSpotsRefusesTouchingTentsAndWinsWhenEveryTreeHasOne() {
        GameActivity activity = BoardPlay.start("CAMP_SPOTS");
        CampSpotsGame game = (CampSpotsGame) activity.gameView;
        int first = 0;
        while (!game.answer[first]) {
            first++;
        }
        tapCell(game, game.left, game.top, game.cell, CampSpotsGame.SIZE, first);
        assertTrue(game.tents[first]);
        // Tapping any cell that touches a placed tent must leave it empty.
        for (int i = 0; i < game.tents.length; i++) {
            if (i != first && game.touchesTent(i)) {
                tapCell(game, game.left, game.top, game.cell, CampSpotsGame.SIZE, i);
                assertFalse("a tent touching another is refused", game.tents[i]);
            }
        }
        for (int i = first + 1; i < game.answer.length; i++) {
            if (game.answer[i]) {
                tapCell(game, game.left, game.top, game.cell, CampSpotsGame.SIZE, i);
            }
        }
        assertWonInTime(activity, game, game.startTime);
    }
}
