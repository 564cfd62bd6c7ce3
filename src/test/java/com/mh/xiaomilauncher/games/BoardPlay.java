package com.mh.xiaomilauncher.games;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import unnamed.BaseGame;
import unnamed.DuelBoardGame;
import unnamed.GameView;

/** Starts a two-player board game the way the games hub does and plays it by touches. */
final class BoardPlay {
    private BoardPlay() {
    }

    static GameActivity start(String game) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("game", game);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        idle();
        GameView view = activity.gameView;
        if (view.getWidth() == 0) {
            view.layout(0, 0, 720, 1280);
        }
        if (view instanceof DuelBoardGame) {
            // The computer's moves (and dice) come from the game's random: seed it and deal again.
            seed(view, ((DuelBoardGame) view).random, 1);
        }
        return activity;
    }

    /** Seeds the game's random and deals the round again, so every run plays the same round. */
    static void seed(GameView view, Random random, long seed) {
        random.setSeed(seed);
        view.resetState();
    }

    /** The round has ended with its result shown and its score (the streak) recorded. */
    static void assertEnded(GameActivity activity, DuelBoardGame game) {
        assertTrue(game.over);
        assertNotNull(activity.resultTitle);
        assertEquals(game.streak, activity.currentScore);
    }

    /** The round has ended with its result shown and its score reaching the activity. */
    static void assertEnded(GameActivity activity, int score) {
        assertNotNull(activity.resultTitle);
        assertEquals(score, activity.currentScore);
    }

    /** Runs up to n update steps while the game runs. */
    static void steps(GameView view, int n) {
        for (int i = 0; i < n && view.running; i++) {
            view.update();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void touch(GameView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the cell and lets the computer answer. */
    static void tap(BaseGame game, int row, int col) {
        touch(game, game.cellLeft(col) + game.cellSize / 2.0f, game.cellTop(row) + game.cellSize / 2.0f);
        do {
            idle();
        } while (game.thinking);
    }
}
