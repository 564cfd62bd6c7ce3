/*
 * Checks that a layout pass arriving while a press is held cancels that press in Higher or Lower.
 * The scene is drawn once so the button rectangles are read after a draw, then a down and up at
 * the centre of higherRect are sent. A guess is seen as the deck losing one card: with a layout
 * between the two events the deck keeps its size, without one it shrinks by one.
 */
package com.mh.xiaomilauncher.games;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HigherLowerView;

import static org.junit.Assert.assertEquals;

/** A game view hears each layout of its window (ThemesLayoutListener 1): Higher or Lower drops a press held across one. */
@RunWith(RobolectricTestRunner.class)
public class GameLayoutTest {

    static void touch(HigherLowerView game, int action, RectF r) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are the same instant; the event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, r.centerX(), r.centerY(), 0);
        game.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aPressHeldAcrossALayoutIsDropped() {
        GameActivity activity = BoardPlay.start("HIGHER_LOWER");
        HigherLowerView game = (HigherLowerView) activity.gameView;
        game.drawScene(new Canvas(Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888)));
        int cards = game.deck.size();
        touch(game, MotionEvent.ACTION_DOWN, game.higherRect);
        // Requesting a layout and idling the main looper lets the layout pass run between the
        // press and its release.
        game.requestLayout();
        BoardPlay.idle();
        touch(game, MotionEvent.ACTION_UP, game.higherRect);
        assertEquals(cards, game.deck.size());
        // Without a layout in between the same press is a guess.
        touch(game, MotionEvent.ACTION_DOWN, game.higherRect);
        touch(game, MotionEvent.ACTION_UP, game.higherRect);
        assertEquals(cards - 1, game.deck.size());
    }
}
