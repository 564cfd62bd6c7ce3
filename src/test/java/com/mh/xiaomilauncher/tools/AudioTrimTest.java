/*
 * Robolectric tests for the audio trimmer page opened from its tile. The first feeds a 3 s PCM
 * track through the shadow extractor and a pass-through decoder, picks it, and waits on the page's
 * static executor and the main looper. It then checks the peaks, labels, trim steps, output name
 * and a save with fade-in into a registered output stream. The second seeds a peaks file and prefs
 * to check that readPeaks and nudgeTrim keep the range inside the file, and how formatTime renders
 * values.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.ViewGroup;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import unnamed.AudioTrimView;
import unnamed.IconKind;
import unnamed.WaveformData;

/** Audio trimmer: a picked file is read into peaks, its trim range is set and the output named. */
@RunWith(RobolectricTestRunner.class)
public class AudioTrimTest {

    @Test
    public void pickedFileIsReadAndTrimmed() throws Exception {
        // The picked file: 3 s of mono 16-bit PCM at 1000 Hz, rising to full level; the decoder passes it through.
        Uri song = Uri.parse("file:///sdcard/Music/song.mp3");
        // 1000 samples per second, mono; the duration of 3 000 000 µs is 3 s.
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 1000, 1);
        format.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        // 3000 samples of 2 bytes each fill 6000 bytes, little-endian as 16-bit PCM is read.
        ByteBuffer pcm = ByteBuffer.allocate(6000).order(ByteOrder.LITTLE_ENDIAN);
        // A linear ramp: sample 0 is 0 and sample 2999 is 32767, full scale. The int product peaks
        // at 2999 × 32767, well inside int range.
        for (int i = 0; i < 3000; i++) pcm.putShort((short) (i * 32767 / 2999));
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(RuntimeEnvironment.getApplication(), song, null),
                format, pcm.array());
        // Decoder input and output buffers are 1024 bytes, and each output is a copy of its input.
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));

        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.AUDIO_TRIM);
        AudioTrimView page = (AudioTrimView) activity.page;
        MultiToolTest.click(page, activity.getString(R.string.tl_audio_trim_choose));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(song));
        // Waits up to 10 s for an empty task on the page's executor, then runs the main looper for
        // 200 ms so posted results reach the views.
        AudioTrimView.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // One peak per 10 ms; the last is the loudest.
        assertEquals(300, page.peaks.length);
        assertEquals(1f, page.peaks[299], 0.01f);
        assertEquals(3000L, page.durationMs);
        // Lengths show as m:ss.d, so 3000 ms becomes "0:03.0".
        assertEquals("0:03.0", page.lengthLabel.getText().toString());
        assertTrue(Tools15aClockWarrantyTest.texts(page).contains("song.mp3"));

        // Start one step later, end one step earlier.
        ((ViewGroup) page.startLabel.getParent()).getChildAt(3).performClick();
        ((ViewGroup) page.endLabel.getParent()).getChildAt(1).performClick();
        assertEquals("0:00.1", page.startLabel.getText().toString());
        assertEquals("0:02.9", page.endLabel.getText().toString());
        assertEquals("0:02.8", page.lengthLabel.getText().toString());
        // The end is also persisted in the page prefs.
        assertEquals(2900L, page.prefs.getLong("end", 0L));
        // The output name is the picked file's name without its extension, a space, the suffix,
        // then .m4a.
        assertEquals("song " + activity.getString(R.string.tl_audio_trim_file_suffix) + ".m4a", page.outputFileName());

        // Save with a 1 s fade-in: the range is decoded, faded and encoded into the picked document.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
        // The "1" seconds option stores fade_in as 1000 ms.
        MultiToolTest.click(page, activity.getString(R.string.tl_audio_trim_seconds, "1"));
        assertEquals(1000L, page.prefs.getLong("fade_in", 0L));
        MultiToolTest.click(page, activity.getString(R.string.tl_audio_trim_save));
        // Saving asks for a target through ACTION_CREATE_DOCUMENT.
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        Uri saved = Uri.parse("content://docs/song.m4a");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The registered stream collects whatever the page writes to that URI, so its size shows
        // the encoded output arrived.
        shadowOf(activity.getContentResolver()).registerOutputStream(saved, written);
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(saved));
        AudioTrimView.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(Tools15aClockWarrantyTest.texts(page).contains(activity.getString(R.string.tl_audio_trim_saved) + "\n"));
        assertTrue(written.size() > 0);
    }

    @Test
    public void trimRangeStaysInsideTheFile() throws Exception {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.AUDIO_TRIM);
        AudioTrimView page = (AudioTrimView) activity.page;
        File peaks = new File(page.cacheDir, "peaks.bin");
        // The cached peaks describe a 30 000 000 µs (30 s) file with two peaks.
        AudioTrimView.savePeaks(peaks, new WaveformData(30_000_000L, new float[]{0.2f, 0.5f}));
        // A stored end past the file's end falls back to the whole file.
        page.prefs.edit().putString("uri", "file:///a.wav").putString("peaks_for", "file:///a.wav")
                .putLong("start", 1000L).putLong("end", 40_000L).apply();
        page.readPeaks();
        assertEquals(1000L, page.startMs);
        // The start of 1000 is kept, while the out-of-range end falls back to the full 30 000.
        assertEquals(30_000L, page.endMs);

        // Start never comes within 100 ms of the end, and end never passes the file.
        page.rebuildUi();
        // 1000 + 50 000 would give 51 000; the start is held at end − 100 = 29 900.
        page.nudgeTrim(true, 50_000L);
        assertEquals(29_900L, page.startMs);
        // 30 000 + 5000 would pass the file's end, so the end stays at 30 000.
        page.nudgeTrim(false, 5000L);
        assertEquals(30_000L, page.endMs);
        // 25 000 would come within 100 ms of the start of 29 900, so the end is held at 29 900 +
        // 100 = 30 000.
        page.nudgeTrim(false, -5000L);
        assertEquals(30_000L, page.endMs);
        // 65 432 ms is 1 min 5.432 s, shown to one decimal as 1:05.4; negative values show as
        // 0:00.0.
        assertEquals("1:05.4", AudioTrimView.formatTime(65_432L));
        assertEquals("0:00.0", AudioTrimView.formatTime(-5L));
    }
}
