/*
 * Checks the metronome tool through its ToolPanel and the AudioState model behind it. Start sets
 * playing, and a playing loop writes ticks, counted in writeCount, with each tick's beat,
 * subdivision half and sample position kept in 64-slot rings. page.state is the per-frame runnable
 * that updates the BeatPatternView. Tap tempo, the tempo clamp and the time signatures are driven
 * through the listener and consumer objects the page uses.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AudioState;
import unnamed.BeatPatternView;
import unnamed.MetronomeClickListener;
import unnamed.OptionSpinner;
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
        // The tempo starts at 100 bpm.
        assertEquals(100, state.bpm);
        // The test's AudioTrack does not block, so the loop runs ahead of the clock: with one beat
        // in the bar every played tick lights beat 0.
        state.beats = 1;
        TextView start = (TextView) page.startButton;
        start.performClick();
        assertTrue(state.playing);
        // Polls up to 1000 times at 10 ms, about 10 seconds, for the loop's first write.
        for (int i = 0; i < 1000 && state.writeCount == 0; i++) Thread.sleep(10);
        assertTrue(state.writeCount > 0);
        // One frame of the beat display (the looper is not idled: the display reposts itself every frame).
        ((Runnable) page.state).run();
        assertEquals(0, ((BeatPatternView) page.display).activeBeat);
        assertEquals(page.getContext().getString(R.string.tl_metronome_stop), start.getText().toString());

        // Stopping clears playing, sets activeBeat back to -1 and restores the start label.
        start.performClick();
        assertFalse(state.playing);
        assertEquals(-1, ((BeatPatternView) page.display).activeBeat);
        assertEquals(page.getContext().getString(R.string.tl_metronome_start), start.getText().toString());
    }

    @Test
    public void tapTempoAveragesTheGapsAndRestartsAfterAPause() {
        ToolPanel page = open();
        MetronomeClickListener tap = new MetronomeClickListener(page, (byte) 0);
        // Four taps 500 ms apart give three gaps of 500 ms, and 60000 / 500 = 120 bpm.
        for (int i = 0; i < 4; i++) {
            tap.onClick(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(120, page.bpm);
        // After more than two seconds the series restarts: one tap alone changes nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        tap.onClick(null);
        assertEquals(120, page.bpm);
        // 3000 ms passed after the last tap of the first series (500 plus 2500), so the lone tap
        // began a new series. A second tap 250 ms later gives 60000 / 250 = 240 bpm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        tap.onClick(null);
        assertEquals(240, page.bpm);
    }

    @Test
    public void tempoIsClampedAndSignatureSetsTheBar() {
        ToolPanel page = open();
        // 300 is cut to the upper bound of 250, read from the model. 10 is raised to the lower
        // bound of 30, read from the page.
        page.setBpm(300);
        assertEquals(250, ((AudioState) page.model).bpm);
        page.setBpm(10);
        assertEquals(30, page.bpm);
        // Signature item 3 sets a compound bar of 6 beats, both on the model and on the display.
        new SettingsChangeConsumer(page, (byte) 1).accept(3);
        AudioState state = (AudioState) page.model;
        assertEquals(6, state.beats);
        assertTrue(state.compound);
        assertEquals(6, ((BeatPatternView) page.display).beats);
    }

    @Test
    public void customSignatureOkSetsTheBarAndTheLabel() {
        ToolPanel page = open();
        // The signature spinner's last item opens the custom dialog; its OK is DialogActionHandler 7.
        ((OptionSpinner) page.signatureSpinner).selected = 4;
        // The consumer is called directly with 4, and the spinner's selection is set to match
        // beforehand.
        new SettingsChangeConsumer(page, (byte) 1).accept(4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        java.util.List<NumberPicker> pickers = new java.util.ArrayList<>();
        // The dialog's NumberPickers are gathered from its decor view. The first sets the beats
        // and the second the note unit.
        collect(dialog.getWindow().getDecorView(), pickers);
        pickers.get(0).setValue(5);
        pickers.get(1).setValue(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by OK before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((AudioState) page.model).beats);
        // A second picker value of 2 gives a unit of 8 here. So the label reads 5/8, and 5 is
        // saved under "beats" in the "tool_metronome" prefs.
        assertEquals(8, page.unit);
        assertEquals(5, ((BeatPatternView) page.display).beats);
        assertEquals(page.getContext().getString(R.string.tl_metronome_custom_sig, "5/8"), page.signatureItems[4].toString());
        assertEquals(5, page.getContext().getSharedPreferences("tool_metronome", 0).getInt("beats", 0));
    }

    /**
     * Walks the view tree and adds each NumberPicker it meets. A NumberPicker is itself a
     * ViewGroup, so testing for it first keeps its inner views out.
     */
    static void collect(View view, java.util.List<NumberPicker> out) {
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void ticksMarkTheirBeatAndSubdivision() throws Exception {
        ToolPanel page = open();
        AudioState state = (AudioState) page.model;
        state.beats = 3;
        state.subdivision = 2;
        TextView start = (TextView) page.startButton;
        start.performClick();
        // Waits for at least 6 ticks, up to about 10 seconds, then stops before reading the rings.
        for (int i = 0; i < 1000 && state.writeCount < 6; i++) Thread.sleep(10);
        start.performClick();
        // Tick t (counted from the start) is beat (t / 2) % 3, half t % 2; the ring keeps the last 64.
        long last = state.writeCount - 1;
        // Checks the last six ticks in their ring slots t % 64. For example, tick 7 is beat (7 /
        // 2) % 3 = 0 and half 7 % 2 = 1.
        for (long t = last - 5; t <= last; t++) {
            assertEquals((t / 2) % 3, state.sizes[(int) (t % 64)]);
            assertEquals(t % 2, state.types[(int) (t % 64)]);
        }
        // With two ticks per beat, ticks are 60 × sampleRate / bpm / 2 samples apart, within one
        // sample. At 100 bpm and, for example, 44100 Hz, that is 13230 samples.
        assertEquals(60.0 * state.sampleRate / state.bpm / 2, state.positions[(int) (last % 64)] - state.positions[(int) ((last - 1) % 64)], 1.0);
    }
}
