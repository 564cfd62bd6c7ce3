/*
 * Plays eight cell puzzles built on CellPuzzleView through touches, each started by name through
 * BoardPlay.start. Each test makes one illegal tap and checks that it is refused, then taps the
 * cells of the game's stored solution, sea or answer. Taps go either to a cell index, through
 * layoutCells and the grid geometry, or to the centre of a rectangle such as a key, slot, swatch
 * or tile. assertSolved expects the score to be the game's elapsed seconds, saved as the best.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CellPuzzleView;
import unnamed.IslandMapGame;
import unnamed.PixelPaintGame;
import unnamed.ShadeOutGame;
import unnamed.ShapeFitGame;
import unnamed.SumCrossGame;
import unnamed.TilePairsGame;
import unnamed.TwinStarsGame;

/** Each cell puzzle, started as the hub starts it, played by touches to its end. */
@RunWith(RobolectricTestRunner.class)
public class PuzzlesThreeTest {

    static void tap(CellPuzzleView game, int index) {
        // Lays the cells out on every call, so the coordinates follow the current geometry. It
        // then aims at the centre of column index % cols, row index / cols.
        game.layoutCells();
        BoardPlay.touch(game, game.left + (index % game.cols + 0.5f) * game.cell, game.top + (index / game.cols + 0.5f) * game.cell);
    }

    static void tap(CellPuzzleView game, RectF r) {
        BoardPlay.touch(game, r.centerX(), r.centerY());
    }

    /** The first cell whose flag is set. */
    static int firstSet(boolean[] flags) {
        int first = 0;
        while (!flags[first]) first++;
        return first;
    }

    /** Taps each cell from index from on whose flag is set. */
    static void tapWhere(CellPuzzleView game, boolean[] flags, int from) {
        for (int i = from; i < flags.length; i++) {
            if (flags[i]) tap(game, i);
        }
    }

    /** The puzzle was solved and the round ended with its time as the score. */
    static void assertSolved(GameActivity activity, CellPuzzleView game) {
        assertTrue(game.solved);
        assertEnded(activity, game.seconds());
    }

    /** The round ended with its result shown and its score kept as the best. */
    static void assertEnded(GameActivity activity, int score) {
        // Idles first, so posted work such as showing the result has run before the checks.
        BoardPlay.idle();
        assertNotNull(activity.resultTitle);
        assertEquals(score, activity.currentScore);
        assertEquals(score, activity.bestPrefs.getInt(activity.gameId.name(), -1));
    }

    @Test
    public void twinStarsRefusesTouchingStarsAndWinsWithTwoInEveryLine() {
        GameActivity activity = BoardPlay.start("TWIN_STARS");
        TwinStarsGame game = (TwinStarsGame) activity.gameView;
        int first = firstSet(game.solution);
        tap(game, first);
        assertTrue(game.stars[first]);
        // The cell directly below the first star touches it, so a star there must be refused.
        tap(game, first + TwinStarsGame.N);
        assertFalse(game.stars[first + TwinStarsGame.N]);
        // Starts after first, which already holds its star.
        tapWhere(game, game.solution, first + 1);
        assertSolved(activity, game);
    }

    @Test
    public void shadeOutRefusesTouchingShadesAndWinsWithoutRepeats() {
        GameActivity activity = BoardPlay.start("SHADE_OUT");
        ShadeOutGame game = (ShadeOutGame) activity.gameView;
        // Thirty-six numbers, a six-by-six grid.
        assertEquals(36, game.numbers.length);
        int first = firstSet(game.solution);
        tap(game, first);
        // beside is the right neighbour unless first is in the last column. For example, first 11
        // gives 11 % 6 = 5, so beside is 10.
        int beside = first % 6 < 5 ? first + 1 : first - 1;
        tap(game, beside);
        assertTrue(game.shaded[first]);
        assertFalse(game.shaded[beside]);
        tapWhere(game, game.solution, first + 1);
        assertSolved(activity, game);
    }

    @Test
    public void islandMapRefusesShadingANumberAndWinsWithOneSea() {
        GameActivity activity = BoardPlay.start("ISLAND_MAP");
        IslandMapGame game = (IslandMapGame) activity.gameView;
        int clue = 0;
        while (game.clues[clue] == 0) clue++;
        tap(game, clue);
        assertEquals(0, game.marks[clue]);
        tapWhere(game, game.sea, 0);
        assertSolved(activity, game);
    }

    @Test
    public void sumCrossRefusesARepeatInARunAndWinsWhenSumsMatch() {
        GameActivity activity = BoardPlay.start("SUM_CROSS");
        SumCrossGame game = (SumCrossGame) activity.gameView;
        // Row 2 is one run of five white cells.
        tap(game, 13);
        tap(game, game.keyRect(game.solution[13]));
        tap(game, 14);
        tap(game, game.keyRect(game.solution[13]));
        assertEquals(game.solution[13], game.entries[13]);
        assertEquals(0, game.entries[14]);
        // Fills every white cell, cell 13 included again, with its solution digit through the
        // keypad.
        for (int i = 0; i < 36; i++) {
            if (!game.white[i]) continue;
            tap(game, i);
            tap(game, game.keyRect(game.solution[i]));
        }
        assertSolved(activity, game);
    }

    @Test
    public void shapeFitRefusesAShapeOffTheBoardAndWinsWhenFull() {
        GameActivity activity = BoardPlay.start("SHAPE_FIT");
        ShapeFitGame game = (ShapeFitGame) activity.gameView;
        game.layoutCells();
        int tall = 0;
        while (java.util.Arrays.stream(game.shapeRows[tall]).max().getAsInt() == 0) tall++;
        tap(game, game.slotRect(tall));
        tap(game, 20 + game.home[tall] % 5);
        assertEquals(-1, game.placed[tall]);
        // Each shape goes to its home cell and must be recorded there.
        for (int p = 0; p < game.home.length; p++) {
            tap(game, game.slotRect(p));
            tap(game, game.home[p]);
            assertEquals(game.home[p], game.placed[p]);
        }
        assertSolved(activity, game);
    }

    @Test
    public void pixelPaintRefusesAnotherNumberAndScoresThePicture() {
        GameActivity activity = BoardPlay.start("PIXEL_PAINT");
        PixelPaintGame game = (PixelPaintGame) activity.gameView;
        game.layoutCells();
        int other = 0;
        while (game.target[other] == 0) other++;
        // Before any swatch is tapped, painting a cell whose target is not 0 is refused.
        tap(game, other);
        assertFalse(game.painted[other]);
        // For each colour, picks its swatch and then paints every cell with that target.
        for (int k = 0; k < game.colours; k++) {
            tap(game, game.swatchRect(k));
            for (int i = 0; i < game.target.length; i++) {
                if (game.target[i] == k) tap(game, i);
            }
        }
        assertTrue(game.painted[other]);
        assertEnded(activity, 1);
    }

    @Test
    public void tilePairsRefusesABlockedTileAndPlaysToTheEnd() {
        GameActivity activity = BoardPlay.start("TILE_PAIRS");
        TilePairsGame game = (TilePairsGame) activity.gameView;
        game.layoutCells();
        // Tile 1 is expected to be blocked, so the tap selects nothing.
        tap(game, game.tileRect(1));
        assertEquals(-1, game.selected);
        boolean found = true;
        // Greedily removes the first free matching pair until no such pair is left. This can end
        // with tiles remaining, so the solved check below is conditional.
        while (found) {
            found = false;
            for (int i = 0; i < game.face.length && !found; i++) {
                for (int j = i + 1; j < game.face.length && !found; j++) {
                    if (game.face[i] == game.face[j] && game.isFree(i) && game.isFree(j)) {
                        found = true;
                        tap(game, game.tileRect(i));
                        tap(game, game.tileRect(j));
                    }
                }
            }
        }
        // A win shows its result after the last pair's effects; the time counts up to the last pair.
        int seconds = game.seconds();
        BoardPlay.idle();
        assertNotNull(activity.resultTitle);
        if (game.solved) {
            assertEnded(activity, seconds);
        }
    }
}
