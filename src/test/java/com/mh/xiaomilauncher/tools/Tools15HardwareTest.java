/*
 * Drives the hardware test page the way a user would: each check is started by clicking the row
 * that holds its result label, and the yes/no question that follows is answered through the latest
 * alert dialog. The first test runs screen colours, touch, vibration and speaker in turn on one
 * page, checking the result text after each. The second registers a fake proximity sensor before
 * the page opens, then feeds it readings. Both helpers idle the main looper after clicking, so
 * posted dialogs and callbacks have run before anything is asserted.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.concurrent.TimeUnit;

import unnamed.IconKind;
import unnamed.ToolDialogContent;
import unnamed.ToolPresenter;

/** Hardware test from its tile: checks run, answered yes or no; the proximity check needs a near reading. */
@RunWith(RobolectricTestRunner.class)
public class Tools15HardwareTest {

    /**
     * Clicks the parent of results[check], so results must be indexed by check (0 colours, 1
     * touch, 2 vibration, 3 speaker, 4 proximity).
     */
    static void run(ToolPresenter page, int check) {
        ((View) page.results[check].getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Takes the newest alert dialog, so it must only be called once the check has posted its
     * question; otherwise it clicks whatever dialog came before.
     */
    static void answer(boolean yes) {
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        question.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void checksRunAndTakeTheAnswers() {
        ToolPresenter page = (ToolPresenter) Tools15bQrTest.openFromTile(IconKind.HARDWARE).page;
        // screen colours: a tap moves through the six colours, then the question
        run(page, 0);
        Dialog screen = ShadowDialog.getLatestDialog();
        // The swatch is the first child of the dialog's content view.
        View swatch = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Six taps pass the six colours; after the last one the dialog is closed and the question
        // is posted.
        for (int i = 0; i < 6; i++) swatch.performClick();
        assertFalse(screen.isShowing());
        answer(true);
        assertEquals("Passed", page.results[0].getText().toString());
        // touch: the check passes once every cell of the grid has been touched
        run(page, 1);
        Dialog touch = ShadowDialog.getLatestDialog();
        ToolDialogContent grid = (ToolDialogContent) ((ViewGroup) touch.findViewById(android.R.id.content)).getChildAt(0);
        // Cell index maps onto a 4 by 6 grid: column cell % 4, row cell / 4, aimed at the cell's
        // centre; cell 5 gives x = 1.5 × width / 4 and y = 1.5 × height / 6.
        for (int cell = 0; cell < 24; cell++) {
            float x = (cell % 4 + 0.5f) * grid.getWidth() / 4f;
            float y = (cell / 4 + 0.5f) * grid.getHeight() / 6f;
            // Checked before each move, so the label must still read "Tap to test" until the 24th
            // cell has been touched.
            assertEquals("Tap to test", page.results[1].getText().toString());
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        assertFalse(touch.isShowing());
        assertEquals("Passed", page.results[1].getText().toString());
        // vibration: a buzz, then "did it vibrate?" answered no
        run(page, 2);
        Vibrator vibrator = (Vibrator) page.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow vibrator records one buzz of 500 ms.
        assertEquals(500L, shadowOf(vibrator).getMilliseconds());
        // 700 ms runs past the 500 ms buzz, so the question has been posted before it is answered.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        answer(false);
        assertEquals("Failed", page.results[2].getText().toString());
        // speaker: a 1.2 s tone, asked about once it has ended
        run(page, 3);
        assertEquals(ToneGenerator.TONE_DTMF_9, ShadowToneGenerator.getPlayedTones().get(0).type());
        // 1400 ms is past the 1.2 s tone, letting the delayed question appear.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        answer(true);
        assertEquals("Passed", page.results[3].getText().toString());
    }

    @Test
    public void proximityPassesOnlyOnANearReading() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(manager);
        // The sensor must be added before the page opens, so that the page finds a proximity
        // sensor with a 5 range.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensor).setMaximumRange(5f);
        shadow.addSensor(sensor);
        ToolPresenter page = (ToolPresenter) Tools15bQrTest.openFromTile(IconKind.HARDWARE).page;
        TextView result = page.results[4];
        run(page, 4);
        String waiting = page.getContext().getString(com.mh.apps.m.launcher.R.string.tool_hw_proximity_wait);
        assertEquals(waiting, result.getText().toString());
        // nothing in front: the reading is the maximum range
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{5f}).build());
        assertEquals(waiting, result.getText().toString());
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{0f}).build());
        assertEquals("Passed", result.getText().toString());
        // Once passed, the page has unregistered its listener.
        assertTrue(shadow.getListeners().isEmpty());
    }
}
