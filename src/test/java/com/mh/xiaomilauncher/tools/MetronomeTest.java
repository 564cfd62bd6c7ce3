package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AudioState;
import unnamed.BeatPatternView;
import unnamed.MetronomeClickListener;
import unnamed.MetronomeLoop;
import unnamed.SettingsChangeConsumer;
import unnamed.ToolPanel;

/** The metronome: start writes clicks and lights the beat, stop resets; tap tempo; tick timing. */
@RunWith(RobolectricTestRunner.class)
public class MetronomeTest {

    static ToolPanel open() {
        return (ToolPanel) Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "METRONOME")).setup().get().page;
    }

    @Test
    public void startClicksAndLightsTheFirstBeatThenStops() throws Exception {
        ToolPanel page = open();
        AudioState state = (AudioState) page.model;
        assertEquals(100, state.bpm);
        TextView start = (TextView) page.startButton;
        start.performClick();
        assertTrue(state.playing);
        for (int i = 0; i < 300 && state.writeCount == 0; i++) Thread.sleep(10);
        assertTrue(state.writeCount > 0);
        // One frame of the beat display (the looper is not idled: the display reposts itself every frame).
        ((Runnable) page.state).run();
        assertEquals(0, ((BeatPatternView) page.display).activeBeat);
        assertEquals(page.getContext().getString(R.string.tl_metronome_stop), start.getText().toString());

        start.performClick();
        assertFalse(state.playing);
        assertEquals(-1, ((BeatPatternView) page.display).activeBeat);
        assertEquals(page.getContext().getString(R.string.tl_metronome_start), start.getText().toString());
    }

    @Test
    public void tapTempoAveragesTheGapsAndRestartsAfterAPause() {
        ToolPanel page = open();
        MetronomeClickListener tap = new MetronomeClickListener(page, (byte) 0);
        for (int i = 0; i < 4; i++) {
            tap.onClick(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(120, page.bpm);
        // After more than two seconds the series restarts: one tap alone changes nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        tap.onClick(null);
        assertEquals(120, page.bpm);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        tap.onClick(null);
        assertEquals(240, page.bpm);
    }

    @Test
    public void tempoIsClampedAndSignatureSetsTheBar() {
        ToolPanel page = open();
        page.setBpm(300);
        assertEquals(250, ((AudioState) page.model).bpm);
        page.setBpm(10);
        assertEquals(30, page.bpm);
        new SettingsChangeConsumer(page, (byte) 1).accept(3);
        AudioState state = (AudioState) page.model;
        assertEquals(6, state.beats);
        assertTrue(state.compound);
        assertEquals(6, ((BeatPatternView) page.display).beats);
    }

    @Test
    public void ticksAreSpacedByTempoAndSubdivisionAndMarkTheirBeat() {
        assertEquals(24000, AudioState.framesPerTick(48000, 120, 1));
        assertEquals(14400, AudioState.framesPerTick(48000, 100, 2));
        AudioState state = new AudioState();
        state.beats = 3;
        state.subdivision = 2;
        for (long n = 0; n < 6; n++) state.record(n, n * 100);
        // Tick 5 is the second half of the third beat.
        assertEquals(2, state.sizes[5]);
        assertEquals(1, state.types[5]);
        assertEquals(0, state.sizes[0]);
        assertEquals(1760, MetronomeLoop.toneOf(0, 0, true));
        assertEquals(1320, MetronomeLoop.toneOf(0, 0, false));
        assertEquals(880, MetronomeLoop.toneOf(1, 1, true));
    }
}
