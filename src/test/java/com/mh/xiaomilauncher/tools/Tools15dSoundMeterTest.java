/*
 * Tests the sound meter through its tile with Robolectric's AudioRecord shadow as the microphone.
 * A steady fake signal is read until three samples exist, and the level and min, average and max
 * texts are checked. The other tests feed samples directly to show the decibel formula, the ring
 * of SIZE readings that drives the stats, and where the graph draws a reading. onHide is called
 * before checks so no further readings change the values.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.mh.xiaomilauncher.HomeTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;

import unnamed.IconKind;
import unnamed.SoundLevelHistory;

/** The sound meter from its tile: the microphone's level in dB, through the AudioRecord shadow. */
@RunWith(RobolectricTestRunner.class)
public class Tools15dSoundMeterTest {

    @After
    public void tearDown() {
        // The audio source is set statically on the shadow, so it is cleared after each test.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void microphoneLevelIsShownInDecibels() throws Exception {
        // a steady signal of amplitude 1000 is 60 dB
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // The requested slice is filled with 1000; the 20 ms sleep paces reads, and an
                // interrupt returns 0 samples.
                Arrays.fill(buffer, offset, offset + size, (short) 1000);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.SOUND_METER);
        SoundLevelHistory meter = (SoundLevelHistory) activity.page;
        // Polls until three readings exist, then onHide stops further readings.
        HomeTest.await(() -> meter.sampleCount >= 3);
        meter.onHide();
        assertEquals("60 dB", meter.levelText.getText().toString());
        assertEquals("Min 60 · Avg 60 · Max 60 dB", meter.statsText.getText().toString());
        assertEquals(View.GONE, meter.messageView.getVisibility());
    }

    @Test
    public void levelAndRingOfLastReadings() {
        // Silence gives 0 dB rather than the negative infinity of log10(0).
        assertEquals(0f, SoundLevelHistory.decibels(new short[4], 4), 0.001f);
        // RMS of ±32767 is full scale, about 90.3 dB; only the count read is measured
        assertEquals(90.31f, SoundLevelHistory.decibels(new short[]{32767, -32767, 0, 0}, 2), 0.01f);
        SoundLevelHistory meter = (SoundLevelHistory) Tools15bQrTest.openFromTile(IconKind.SOUND_METER).page;
        meter.onHide();
        meter.addSample(90f);
        // 600 readings alternating 40 and 60 follow the 90, so the ring holds only them, with
        // average 50.
        for (int i = 0; i < SoundLevelHistory.SIZE; i++) meter.addSample(40f + i % 2 * 20f);
        // the 90 dB reading has left the ring of 600
        assertEquals("Min 40 · Avg 50 · Max 60 dB", meter.statsText.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void graphDrawsTheReadingsAtTheirLevel() {
        SoundLevelHistory meter = (SoundLevelHistory) Tools15bQrTest.openFromTile(IconKind.SOUND_METER).page;
        meter.onHide();
        for (int i = 0; i < 10; i++) meter.addSample(70f);
        // Laying the graph out at 600 by 300 gives it a size to draw into.
        meter.graph.layout(0, 0, 600, 300);
        Bitmap bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        meter.graph.draw(new Canvas(bitmap));
        int accent = meter.getContext().getColor(com.mh.apps.m.launcher.R.color.tg_accent);
        // 70 dB sits half way up (20..120 dB); the newest reading is at the right edge
        assertEquals(accent, bitmap.getPixel(595, (int) meter.graph.valueToY(70f)));
        // No reading was at 100 dB, so that row at the right edge is not in the accent colour.
        assertNotEquals(accent, bitmap.getPixel(595, (int) meter.graph.valueToY(100f)));
    }
}
