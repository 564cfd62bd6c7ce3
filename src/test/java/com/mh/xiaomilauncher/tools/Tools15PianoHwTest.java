package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.xiaomilauncher.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AudioPlaybackTask;
import unnamed.IconKind;
import unnamed.ParticleState;
import unnamed.ParticleTask;

/** Piano from its tile: a touched key sounds on the mixer, a recording replays in time. */
@RunWith(RobolectricTestRunner.class)
public class Tools15PianoHwTest {

    static void touch(ParticleState keys, int action, float xInKeys, float yInHeight) {
        float w = keys.getWidth() / (float) keys.page.span();
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, xInKeys * w, yInHeight * keys.getHeight(), 0);
        keys.dispatchTouchEvent(e);
        e.recycle();
    }

    static int slotOf(AudioPlaybackTask player, int id) {
        for (int i = 0; i < player.ids.length; i++) if (player.ids[i] == id) return i;
        return -1;
    }

    @Test
    public void touchedKeySoundsUntilItLifts() throws Exception {
        ParticleTask piano = (ParticleTask) Tools15bQrTest.openFromTile(IconKind.PIANO).page;
        AudioPlaybackTask player = piano.player;
        try {
            assertTrue(player.running);
            // the first key shown is C4 (key 24, 261.6 Hz)
            int slot;
            // held under the mixer's lock, so that the note can't play through before it is seen
            synchronized (player.voices) {
                touch(piano.state, MotionEvent.ACTION_DOWN, 0.5f, 0.9f);
                assertEquals(1, piano.state.counts[24]);
                slot = slotOf(player, piano.results[24]);
                assertSame(piano.source.getSound(24), player.voices[slot]);
            }
            // the mixer thread takes the note block by block into the AudioTrack
            HomeTest.await(() -> player.positions[slot] > 0 || player.voices[slot] == null);
            touch(piano.state, MotionEvent.ACTION_UP, 0.5f, 0.9f);
            assertEquals(0, piano.state.counts[24]);
            // lifted, it fades out over 260 ms and frees its slot
            HomeTest.await(() -> player.voices[slot] == null);
            assertTrue(player.running);
        } finally {
            piano.onHide();
        }
        assertFalse(player.running);
    }

    @Test
    public void recordingReplaysItsNotesInTime() {
        ParticleTask piano = (ParticleTask) Tools15bQrTest.openFromTile(IconKind.PIANO).page;
        try {
            piano.recordButton.performClick();
            // the black key between C4 and D4 is C#4 (25), held 300 ms
            touch(piano.state, MotionEvent.ACTION_DOWN, 1.0f, 0.3f);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            touch(piano.state, MotionEvent.ACTION_UP, 1.0f, 0.3f);
            assertEquals(2, piano.count);
            piano.playButton.performClick();
            assertFalse(piano.recording);
            ShadowLooper.idleMainLooper();
            assertEquals(1, piano.state.counts[25]);
            ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS);
            assertEquals(1, piano.state.counts[25]);
            assertTrue(piano.playing);
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            assertEquals(0, piano.state.counts[25]);
            assertFalse(piano.playing);
        } finally {
            piano.onHide();
        }
    }

    @Test
    public void fadeOfAnEndedNoteLeavesTheNextSoundInItsSlot() {
        AudioPlaybackTask player = new AudioPlaybackTask();
        int first = player.play(new short[10], 1f, 0);
        int slot = slotOf(player, first);
        // the first sound ended: its slot is free and the next sound takes it
        player.voices[slot] = null;
        int second = player.play(new short[10], 1f, 0);
        assertEquals(slot, slotOf(player, second));
        player.fadeOut(260f, first);
        assertEquals(0f, player.fadeSteps[slot], 0f);
        player.fadeOut(260f, second);
        assertTrue(player.fadeSteps[slot] > 0f);
    }
}
