package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import com.mh.xiaomilauncher.explorer.FileActionsTest;

import unnamed.WorkoutTimer;

/** The workout interval timer. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutTimerTest {

    @Test
    public void startRunsTheSessionAndKeepsTheScreenOn() {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", "WORKOUT")).setup().get();
        WorkoutTimer timer = (WorkoutTimer) activity.page;
        timer.startButton.performClick();
        assertEquals(1, timer.getState());
        assertEquals(View.GONE, timer.startButton.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // default 10 s preparation: the ring counts it down
        assertEquals("10", timer.progressRing.subtitle);
    }

    @Test
    public void phasesFollowPrepWorkRestAndSetRest() {
        WorkoutTimer timer = (WorkoutTimer) Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "WORKOUT")).setup().get().page;
        // defaults: prep 10, work 20, rest 10, rounds 8, sets 1 -> 10 + 8*20 + 7*10 s
        assertEquals(240_000L, timer.totalMillis());
        // 35 s in: 5 s into the first rest, step 2
        assertArrayEquals(new long[]{2, 1, 1, 5000, 5000, 10000, 2}, timer.phaseAt(35_000L));
        timer.adjustValue(4, 1);
        // two sets: the set rest (60 s) follows the last work of set 1 at 10 + 230 s
        assertEquals(3, timer.phaseAt(240_000L)[0]);
        assertEquals(4, timer.phaseAt(2 * 230_000L + 70_000L)[0]);
    }

    @Test
    public void skipWhilePausedMovesToTheNextStep() {
        WorkoutTimer timer = (WorkoutTimer) Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "WORKOUT")).setup().get().page;
        FileActionsTest.tap(timer.startButton);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        FileActionsTest.tap(timer.pauseButton);
        FileActionsTest.tap(timer.skipButton);
        // The preparation is skipped: the paused session stands in the first work step.
        assertEquals(1, timer.phaseAt(timer.elapsedMillis())[0]);
    }
}
