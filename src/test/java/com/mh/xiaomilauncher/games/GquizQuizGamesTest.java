/*
 * Plays the quiz and quick-maths games through Robolectric the way a player would. start builds
 * GameActivity with a "game" extra and checks the game view is laid out. tap and press send a
 * down/up touch pair, and only tap then advances the main looper so the next question arrives.
 * answer aims at the centre of one player's answer rectangle. Each test reads the view's fields
 * (correctAnswer, scores, resultShown) to choose right or wrong answers. It then checks the final
 * score and the best score stored under the game id's name.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.NumberHuntGame;
import unnamed.QuizGameView;

/** Each quiz and quick-maths game, started the way the hub starts it, played by touches to its end. */
@RunWith(RobolectricTestRunner.class)
public class GquizQuizGamesTest {

    /**
     * setup() takes the activity through create, start and resume, and visible() attaches its
     * window so a layout pass can give the game view a size. The width check guards every later
     * touch, since answer rectangles and board coordinates mean nothing on an unmeasured view.
     */
    static GameActivity start(String game) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("game", game);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().visible().get();
        // Runs work posted to the main thread during startup before the view's width is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.gameView.getWidth() > 0);
        return activity;
    }

    /**
     * The 800 ms of looper time lets any delayed step after an answer run, so a caller that reads
     * correctAnswer next sees the new question.
     */
    static void tap(View view, float x, float y) {
        press(view, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /**
     * Both events share one down time, with the up event 10 ms later, and no looper time passes,
     * so the current question is still on screen when this returns.
     */
    static void press(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * answerRects is indexed by player first and then by answer slot; player 0 is the only player
     * in solo games.
     */
    static void answer(QuizGameView quiz, int player, int index) {
        tap(quiz, quiz.answerRects[player][index].centerX(), quiz.answerRects[player][index].centerY());
    }

    /**
     * Returns -1 when no best score has been stored for this game yet.
     */
    static int best(GameActivity activity) {
        return activity.bestPrefs.getInt(activity.gameId.name(), -1);
    }

    /** Sudden death: right answers score, the first wrong one ends the run with that score. */
    static void playSuddenDeath(String game) {
        GameActivity activity = start(game);
        QuizGameView quiz = (QuizGameView) activity.gameView;
        // Each answer waits out the 800 ms, so correctAnswer is read again for every new question.
        for (int i = 0; i < 3; i++) {
            answer(quiz, 0, quiz.correctAnswer);
        }
        assertEquals(3, quiz.scores[0]);
        // (correctAnswer + 1) % 4 is always another of the four slots, e.g. a correct slot 3 gives
        // slot 0.
        answer(quiz, 0, (quiz.correctAnswer + 1) % 4);
        assertTrue(quiz.resultShown);
        // The score of 3 from before the miss is the run's score and becomes the stored best.
        assertEquals(3, activity.currentScore);
        assertEquals(3, best(activity));
    }

    @Test
    public void quickMathsRunEndsOnTheFirstWrongAnswer() {
        playSuddenDeath("QUICK_MATHS");
    }

    @Test
    public void colourWordsRunEndsOnTheFirstWrongInk() {
        playSuddenDeath("COLOUR_WORDS");
    }

    @Test
    public void numberHuntRefusesOutOfOrderAndEndsWithTheTime() {
        GameActivity activity = start("NUMBER_HUNT");
        NumberHuntGame hunt = (NumberHuntGame) activity.gameView;
        // For each number n from 1 up, finds the cell holding n and the last-scanned cell holding
        // a larger number; on the final number no larger one exists, so wrong stays -1 and no
        // out-of-order tap is made.
        for (int n = 1; n <= hunt.cells.length; n++) {
            int wrong = -1;
            int right = -1;
            for (int i = 0; i < hunt.cells.length; i++) {
                if (hunt.cells[i] == n) {
                    right = i;
                } else if (hunt.cells[i] > n) {
                    wrong = i;
                }
            }
            if (wrong >= 0) {
                tapCell(hunt, wrong);
                // Tapping a larger number must leave next at n, so out-of-order taps are refused.
                assertEquals(n, hunt.next);
            }
            tapCell(hunt, right);
        }
        assertTrue(hunt.resultShown);
        // Only checks the best is at least 1, because the test does not fix the score a finished
        // board earns.
        assertTrue(best(activity) >= 1);
        assertNotNull(activity.resultTitle);
    }

    /**
     * Cells are numbered row by row on a SIZE-wide board: the column is cell % SIZE and the row is
     * cell / SIZE, with 0.5 added to reach the centre. With a SIZE of 5, cell 7 would be tapped at
     * boardLeft + 2.5 cellSize and boardTop + 1.5 cellSize.
     */
    static void tapCell(NumberHuntGame hunt, int cell) {
        tap(hunt, hunt.boardLeft + (cell % NumberHuntGame.SIZE + 0.5f) * hunt.cellSize,
                hunt.boardTop + (cell / NumberHuntGame.SIZE + 0.5f) * hunt.cellSize);
    }

    /** Ten rounds; a pick after the answer is out is ignored; the result shows the points. */
    static void playTenRounds(String game) {
        GameActivity activity = start(game);
        QuizGameView quiz = (QuizGameView) activity.gameView;
        assertTrue(quiz.isSoloMode());
        int right = quiz.correctAnswer;
        // A wrong pick is pressed with no looper time, and the right answer tapped right after it
        // must score nothing (score stays 0), so the first pick settles the question.
        press(quiz, quiz.answerRects[0][(right + 1) % 4].centerX(), quiz.answerRects[0][(right + 1) % 4].centerY());
        answer(quiz, 0, right);
        assertEquals(0, quiz.scores[0]);
        // Round 2 (i = 1) is answered wrongly and rounds 3 to 10 correctly, which gives 8 points
        // over the ten rounds.
        for (int i = 1; i < 10; i++) {
            answer(quiz, 0, i < 2 ? (quiz.correctAnswer + 1) % 4 : quiz.correctAnswer);
        }
        assertTrue(quiz.resultShown);
        assertEquals(8, quiz.scores[0]);
        assertEquals(8, best(activity));
    }

    @Test
    public void flagQuizTenFlags() {
        playTenRounds("FLAG_QUIZ");
    }

    @Test
    public void capitalQuizTenCapitals() {
        playTenRounds("CAPITAL_QUIZ");
    }

    /** Each flag offers four different countries, and the wrong ones change from flag to flag. */
    @Test
    public void flagQuizWrongAnswersChangeFromFlagToFlag() {
        QuizGameView quiz = (QuizGameView) start("FLAG_QUIZ").gameView;
        java.util.Set<String> wrong = new java.util.HashSet<>();
        for (int i = 0; i < 10; i++) {
            // Every question must show four distinct answer texts.
            assertEquals(4, new java.util.HashSet<>(java.util.Arrays.asList(quiz.answerTexts)).size());
            for (int k = 0; k < 4; k++) if (k != quiz.correctAnswer) wrong.add(quiz.answerTexts[k]);
            answer(quiz, 0, quiz.correctAnswer);
        }
        // More than three distinct wrong answers over ten flags means the wrong choices are not
        // one fixed set of three.
        assertTrue(wrong.size() > 3);
    }

    /** Duel (a phone tall enough for both answer sets): a wrong answer locks that player out of the question; the other can still take it. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void mathDuelLocksOutAWrongPlayerAndEndsWithTheWinner() {
        GameActivity activity = start("MATH_DUEL");
        QuizGameView quiz = (QuizGameView) activity.gameView;
        assertFalse(quiz.isSoloMode());
        for (int i = 0; i < 10; i++) {
            int right = quiz.correctAnswer;
            // Player 1 answers wrongly and then correctly; the score staying 0 shows they are
            // locked out of this question, and player 0 then takes it. Ten rounds won this way
            // give player 0 a score of 10.
            answer(quiz, 1, (right + 1) % 4);
            answer(quiz, 1, right);
            assertEquals(0, quiz.scores[1]);
            answer(quiz, 0, right);
        }
        assertEquals(10, quiz.scores[0]);
        assertTrue(quiz.resultShown);
        assertNotNull(activity.resultTitle);
    }
}
