/*
 * Drives three word and board games through GameActivity under Robolectric. Each game is started
 * by its key with BoardPlay.start, laid out by hand, and then touched at the rects and cell points
 * the game itself exposes, so the taps follow the game's own hit areas rather than fixed
 * coordinates. Each game test plays to an end and checks that the activity shows a result title
 * and that currentScore matches the game's own figure. After touches the main looper is advanced
 * by hand with idleFor, because timed work runs as posted messages. A last test drives the options
 * panel over a game.
 */
package com.mh.xiaomilauncher.games;

import static com.mh.xiaomilauncher.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.SpellItView;
import unnamed.StarHopView;
import unnamed.WordStepsView;

/** Word Steps, Spell It and Star Hop, each started as the hub starts it and played by touches to an end. */
@RunWith(RobolectricTestRunner.class)
public class WordViewsTest {

    /**
     * Touches the centre of the rect, then lets 50 ms of main-looper time pass so that work posted
     * by the touch runs before the next tap. The cast means the view passed in must be a GameView.
     */
    static void tap(android.view.View view, RectF r) {
        BoardPlay.touch((unnamed.GameView) view, r.centerX(), r.centerY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void wordStepsRefusesAnUnchangedWordAndIsSolvedByHints() throws Exception {
        GameActivity activity = BoardPlay.start("WORD_STEPS");
        WordStepsView game = (WordStepsView) activity.gameView;
        // The puzzle is set some time after the activity starts, so layout and touches wait for
        // it.
        await(() -> game.puzzle != null);
        // Layout is computed explicitly, so the keyboard rect looked up next matches where the
        // touch lands.
        game.computeLayout();
        RectF enter = game.keyboard.rectOf('\n');
        tap(game, enter);
        // This single guess from a bare enter is the base that the final par + 1 count builds on.
        assertEquals(1, game.guesses.size());
        int par = game.puzzle.par;
        // Each round presses the second action button and then enter. The loop stops once the game
        // is finished and is capped at 20 rounds. Ending with par + 1 guesses means the presses
        // solved the puzzle in exactly par steps; for par 4 that is 5 guesses.
        for (int i = 0; i < 20 && !game.finished; i++) {
            tap(game, game.actionButtons[1]);
            tap(game, enter);
        }
        assertEquals(par + 1, game.guesses.size());
        // Two idles let the finished game hand its result to the activity; the score it records is
        // par.
        BoardPlay.idle();
        BoardPlay.idle();
        assertNotNull(activity.resultTitle);
        assertEquals(par, activity.currentScore);
    }

    /**
     * Taps the key for each character in turn. '\n' maps to the enter key, so a trailing newline
     * submits the typed word.
     */
    static void type(SpellItView game, String text) {
        for (char c : text.toCharArray()) {
            tap(game, game.keyboard.rectOf(c));
        }
    }

    @Test
    public void spellItScoresARightWordAndEndsAfterThreeWrongOnes() throws Exception {
        GameActivity activity = BoardPlay.start("SPELL_IT");
        SpellItView game = (SpellItView) activity.gameView;
        await(() -> game.words != null);
        game.layoutViews();
        // Typing the target word is a right answer. Streak goes to 1 and the score rises above
        // zero, and that score is kept for the final check.
        type(game, game.targetWord + "\n");
        assertEquals(1, game.streak);
        int score = game.score;
        assertTrue(score > 0);
        for (int i = 0; i < 3; i++) {
            // Each round first advances two seconds, so whatever the previous answer posted has
            // run before the next word is typed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The wrong word repeats one letter that differs from the target's first letter, so it
            // can never match. For "QUIZ" it is "XXXX"; for "CAT" it is "QQQ".
            String wrong = game.targetWord.charAt(0) == 'Q' ? "X" : "Q";
            type(game, wrong.repeat(game.targetWord.length()) + "\n");
            // Lives fall 2, 1, 0 over the three rounds.
            assertEquals(2 - i, game.livesLeft);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(game.finished);
        assertNotNull(activity.resultTitle);
        // Wrong answers leave the score unchanged, so the recorded score is the one earned by the
        // single right word.
        assertEquals(score, activity.currentScore);
    }

    /**
     * Touches a cell's centre point without idling the looper, unlike tap.
     */
    static void tapCell(StarHopView game, int cell) {
        BoardPlay.touch(game, game.cellXs[cell], game.cellYs[cell]);
    }

    @Test
    public void starHopRefusesABlockedTokenAndIsPlayedToAnEnd() throws Exception {
        GameActivity activity = BoardPlay.start("STAR_HOP");
        StarHopView game = (StarHopView) activity.gameView;
        // Lays out the start overlay so that startRect holds real coordinates before it is tapped.
        game.gameState.layout(game);
        tap(game, game.gameState.startRect);
        assertFalse(game.overlayOpen);
        game.layoutBoard();
        tapCell(game, StarHopView.cornerCells[0]);
        // After a tap on the first corner cell, no cell is selected.
        assertEquals(-1, game.selectedCell);
        // The game is capped at 600 turns. When the player cannot move, time is advanced 300 ms at
        // a time so the other side's move can run.
        for (int turn = 0; turn < 600 && !game.gameOver; turn++) {
            if (!game.canPlayerMove()) {
                Thread.sleep(2);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                continue;
            }
            // the human plays the move that brings its tokens nearest the opposite point
            int[] grid = game.cellOwner.clone();
            int[] best = null;
            int bestScore = Integer.MAX_VALUE;
            // Each path lists player 0's move as cells. It is applied to the copy by setting the
            // end cell to 0 and the start cell to -1, scored, then undone in reverse.
            for (StarHopView.JumpPath path : StarHopView.findJumpChains(grid, 0)) {
                int from = path.cells[0], to = path.cells[path.cells.length - 1];
                grid[to] = 0;
                grid[from] = -1;
                // A move that fills the target scores Integer.MIN_VALUE and so always beats any
                // other move. Otherwise moveScore is used, and lower is better.
                int score = StarHopView.isTargetFilled(grid, 0) ? Integer.MIN_VALUE : StarHopView.moveScore(grid, 0);
                grid[from] = 0;
                grid[to] = -1;
                if (score < bestScore) {
                    best = path.cells;
                    bestScore = score;
                }
            }
            int moves = game.moveCount;
            // The whole path is tapped cell by cell. A chain still open afterwards is ended with
            // the second panel button, and either way moveCount must grow by exactly one.
            for (int cell : best) {
                tapCell(game, cell);
            }
            if (game.chainActive) {
                tap(game, game.panelRects[1]);
            }
            assertEquals(moves + 1, game.moveCount);
        }
        assertTrue(game.gameOver);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(activity.resultTitle);
        // For this game, the score the activity records is the game's winCount.
        assertEquals(game.winCount, activity.currentScore);
    }

    @Test
    public void optionsPanelTogglesSoundAndStartsANewGame() throws Exception {
        GameActivity activity = BoardPlay.start("WORD_STEPS");
        WordStepsView game = (WordStepsView) activity.gameView;
        await(() -> game.puzzle != null);
        unnamed.OptionsPanel panel = activity.overlayView;
        panel.open();
        boolean sound = activity.effectPlayer.enabled;
        ((android.view.View) panel.soundToggle.getParent()).performClick();
        assertEquals(!sound, activity.effectPlayer.enabled);
        assertEquals(!sound, panel.soundToggle.isChecked());
        int generation = game.generation;
        ((android.view.View) panel.actionsRow.getChildAt(1)).performClick();
        BoardPlay.idle();
        assertFalse(panel.isOpen());
        assertEquals(generation + 1, game.generation);
    }
}
