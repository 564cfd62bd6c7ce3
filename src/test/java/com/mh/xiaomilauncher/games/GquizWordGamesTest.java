/*
 * Plays each word game by touches on its own drawn keys and tiles. touch sends one MotionEvent.
 * tap sends down and up at a rectangle's centre and then advances the main looper 50 ms. type taps
 * keys.rectOf for each character, including the '\n' and '\b' keys used in the five-letter game.
 * Games start through GquizQuizGamesTest.start, and each test reads game fields (answer, row,
 * tried, used, letters, solution) to pick refused and accepted moves. It then checks resultShown
 * and the best score stored under the game id's name.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.AnagramsGame;
import unnamed.FiveLettersGame;
import unnamed.HangmanGame;
import unnamed.LetterKeys;
import unnamed.MiniCrossGame;
import unnamed.WordGuessGame;
import unnamed.WordList;
import unnamed.WordSearchGame;
import unnamed.WordWheelGame;

/** Each word game, started the way the hub starts it, played by touches to its end. */
@RunWith(RobolectricTestRunner.class)
public class GquizWordGamesTest {

    /**
     * Both the down time and the event time are the current uptime; no looper time passes.
     */
    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void tap(View view, RectF r) {
        touch(view, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(view, MotionEvent.ACTION_UP, r.centerX(), r.centerY());
        // The 50 ms lets work posted after a touch run before the next character is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * keys.rectOf maps a character to its key's rectangle; '\n' and '\b' work as enter and delete.
     */
    static void type(View view, LetterKeys keys, String text) {
        for (char c : text.toCharArray()) {
            tap(view, keys.rectOf(c));
        }
    }

    static int best(GameActivity activity) {
        return activity.bestPrefs.getInt(activity.gameId.name(), -1);
    }

    @Test
    public void fiveLettersRefusesNonWordsAndScoresBySpareTries() {
        GameActivity activity = GquizQuizGamesTest.start("FIVE_LETTERS");
        FiveLettersGame game = (FiveLettersGame) activity.gameView;
        type(game, game.keys, "ZZZZZ\n");
        // A non-word is refused, so the row stays at 0.
        assertEquals(0, game.row);
        String other = game.answer.equals("APPLE") ? "HOUSE" : "APPLE";
        // Five deletes clear the refused letters still in the row before another real word is
        // typed; picking between two words keeps this guess different from the answer.
        type(game, game.keys, "\b\b\b\b\b" + other + "\n");
        assertEquals(1, game.row);
        type(game, game.keys, game.answer + "\n");
        assertTrue(game.resultShown);
        // Solving on the second row stores a best of 5.
        assertEquals(5, best(activity));
    }

    @Test
    public void wordGuessRefusesAWrongGuessAndLosesWhenTimeRunsOut() {
        GameActivity activity = GquizQuizGamesTest.start("WORD_GUESS");
        WordGuessGame game = (WordGuessGame) activity.gameView;
        type(game, game.keys, "AAAAAA\n");
        // A wrong six-letter guess leaves the streak at 0.
        assertEquals(0, game.streakCount);
        type(game, game.keys, game.answer + "\n");
        assertEquals(1, game.streakCount);
        // Thirty seconds of looper time runs out the game's timer, which ends the game with the
        // streak of 1 as the best score.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(game.gameActive);
        assertTrue(game.resultShown);
        assertEquals(1, best(activity));
    }

    @Test
    public void hangmanRefusesARepeatedLetterAndLosesOnTheSixthMiss() {
        GameActivity activity = GquizQuizGamesTest.start("HANGMAN");
        HangmanGame game = (HangmanGame) activity.gameView;
        char miss = 'A';
        // Walks up from 'A' to the first letter missing from the answer, so the guess is certain
        // to miss.
        while (game.answer.indexOf(miss) >= 0) {
            miss++;
        }
        type(game, game.keys, String.valueOf(miss));
        type(game, game.keys, String.valueOf(miss));
        // The repeated letter is refused, so only one miss is counted.
        assertEquals(1, game.misses);
        String word = game.answer;
        // Guesses each untried letter of the word in order until the streak shows it solved; tried
        // is indexed by letter - 'A', so repeated letters are typed once.
        for (int i = 0; game.streak == 0; i++) {
            if (!game.tried[word.charAt(i) - 'A']) {
                type(game, game.keys, String.valueOf(word.charAt(i)));
            }
        }
        assertEquals(1, game.streak);
        assertNotNull(game.title);
        // A tap in the top-left corner, away from the keys, comes before the next word is played.
        tap(game, new RectF(0, 0, 10, 10));
        // Guesses letters absent from the current answer until misses reaches MAX_MISSES, which
        // ends the game with the streak of 1 as the best.
        for (char c = 'A'; game.misses < HangmanGame.MAX_MISSES; c++) {
            if (game.answer.indexOf(c) < 0) {
                type(game, game.keys, String.valueOf(c));
            }
        }
        assertTrue(game.resultShown);
        assertEquals(1, best(activity));
    }

    @Test
    public void anagramsRefusesANonWordAndEndsAfterTenWords() {
        GameActivity activity = GquizQuizGamesTest.start("ANAGRAMS");
        AnagramsGame game = (AnagramsGame) activity.gameView;
        // Tapping all LENGTH tiles in order types the shown letters. Enter is tried only when that
        // string is not a word, and it must then score nothing and clear the typed letters.
        for (int i = 0; i < AnagramsGame.LENGTH; i++) {
            tap(game, game.tiles[i]);
        }
        if (!WordList.contains(activity, game.letters)) {
            tap(game, game.enterRect);
            assertEquals(0, game.points);
            assertEquals(0, game.typed.length());
        }
        // For each letter of the answer, takes the first unused tile with that letter, so repeated
        // letters come from different tiles.
        for (char c : game.answer.toCharArray()) {
            for (int i = 0; i < AnagramsGame.LENGTH; i++) {
                if (!game.used[i] && game.letters.charAt(i) == c) {
                    tap(game, game.tiles[i]);
                    break;
                }
            }
        }
        tap(game, game.enterRect);
        assertEquals(1, game.points);
        // Skipping the rest of the words ends the game with the 1 point earned.
        while (!game.resultShown) {
            tap(game, game.skipRect);
        }
        assertEquals(1, best(activity));
    }

    @Test
    public void wordSearchRefusesANonWordLineAndWinsWhenAllAreFound() {
        GameActivity activity = GquizQuizGamesTest.start("WORD_SEARCH");
        WordSearchGame game = (WordSearchGame) activity.gameView;
        // A drag from cell 0 to cell 1 must find no word.
        drag(game, 0, 1);
        assertEquals(0, game.foundWords.size());
        for (String word : game.words) {
            boolean done = false;
            // Tries every pair of cell indices below 64 until lineText between them spells the
            // word, then drags along that line.
            for (int a = 0; a < 64 && !done; a++) {
                for (int b = 0; b < 64 && !done; b++) {
                    if (word.equals(game.lineText(a, b))) {
                        drag(game, a, b);
                        done = true;
                    }
                }
            }
        }
        assertTrue(game.resultShown);
        assertTrue(best(activity) >= 1);
    }

    /**
     * A down, move and up sequence from the centre of cell a to the centre of cell b, with no
     * looper time between events.
     */
    static void drag(WordSearchGame game, int a, int b) {
        touch(game, MotionEvent.ACTION_DOWN, game.centerX(a), game.centerY(a));
        touch(game, MotionEvent.ACTION_MOVE, game.centerX(b), game.centerY(b));
        touch(game, MotionEvent.ACTION_UP, game.centerX(b), game.centerY(b));
    }

    @Test
    public void miniCrossRefusesAWrongGridAndWinsWhenSolved() {
        GameActivity activity = GquizQuizGamesTest.start("MINI_CROSS");
        MiniCrossGame game = (MiniCrossGame) activity.gameView;
        // Sixteen letters fill the grid, four per row, and this wrong grid must not end the game.
        fill(game, "AAAAAAAAAAAAAAAA");
        assertFalse(game.resultShown);
        fill(game, game.solution);
        assertTrue(game.resultShown);
        assertTrue(best(activity) >= 1);
    }

    /**
     * Taps just inside the first cell of each row (inset 1 px). If entry then runs down, it taps
     * again so the row's four letters, taken from letters at r * 4, go across.
     */
    static void fill(MiniCrossGame game, String letters) {
        for (int r = 0; r < MiniCrossGame.SIZE; r++) {
            RectF cell = new RectF(game.boardLeft + 1, game.boardTop + r * game.cellSize + 1,
                    game.boardLeft + game.cellSize - 1, game.boardTop + (r + 1) * game.cellSize - 1);
            tap(game, cell);
            if (!game.across) {
                tap(game, cell);
            }
            type(game, game.keys, letters.substring(r * 4, r * 4 + 4));
        }
    }

    @Test
    public void wordWheelRefusesAShortWordAndWinsWithTheNineLetterWord() {
        GameActivity activity = GquizQuizGamesTest.start("WORD_WHEEL");
        WordWheelGame game = (WordWheelGame) activity.gameView;
        for (int i = 0; i < 3; i++) {
            tap(game, game.tiles[i]);
        }
        tap(game, game.enterRect);
        // A three-tile word is refused, so nothing is found.
        assertEquals(0, game.found.size());
        // Spells the nine-letter answer from unused tiles, taking the first tile that matches each
        // letter.
        for (char c : game.answer.toCharArray()) {
            for (int i = 0; i < 9; i++) {
                if (!game.used[i] && game.letters.charAt(i) == c) {
                    tap(game, game.tiles[i]);
                    break;
                }
            }
        }
        tap(game, game.enterRect);
        assertTrue(game.resultShown);
        assertEquals(1, best(activity));
    }
}
