/*
 * Builds one sine beep per play call and plays it through a static AudioTrack on a single worker
 * thread. Beeps therefore queue and sound in turn instead of overlapping. Each task builds the
 * samples, creates the track, waits out the beep and releases the track.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Short sine beeps of the timers, played one after another on a worker thread. */
public final class TonePlayer {
    public static final int SAMPLE_RATE = 44100;
    public boolean enabled = true;
    /**
     * The executor has one thread and runs tasks in submission order; each task's sleep holds that
     * thread until its beep has finished.
     */
    public final Object executor = Executors.newSingleThreadExecutor();

    /** A beep of frequency hz lasting ms, unless sound is off. */
    public void play(int hz, int ms) {
        if (!enabled || ((ExecutorService) executor).isShutdown()) return;
        ((ExecutorService) executor).execute(() -> {
            // A 200 ms beep gives 44100 * 200 / 1000 = 8820 frames; multiplying before dividing
            // keeps short beeps from losing precision.
            int frames = SAMPLE_RATE * ms / 1000;
            short[] pcm = new short[frames];
            // The fade ramp lasts 5 ms (220 samples), or half the beep if that is shorter, so the
            // rise and fall never overlap.
            int fade = Math.min(frames / 2, SAMPLE_RATE / 200);
            for (int i = 0; i < frames; i++) {
                // The gain climbs linearly over the first fade samples and drops over the last,
                // staying at 1 in between; Math.max(1, fade) avoids dividing by zero for a
                // one-frame beep, where fade is 0.
                double envelope = Math.min(1.0, Math.min(i, frames - 1 - i) / (double) Math.max(1, fade));
                pcm[i] = (short) (Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE) * envelope * 0.6 * Short.MAX_VALUE);
            }
            AudioTrack track;
            try {
                track = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                        .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                        .setTransferMode(AudioTrack.MODE_STATIC)
                        .setBufferSizeInBytes(frames * 2)
                        .build();
            } catch (IllegalArgumentException | UnsupportedOperationException e) {
                // If the device rejects the format or buffer size, the beep is dropped without
                // sound.
                return;
            }
            try {
                track.write(pcm, 0, frames);
                track.play();
                // A static track plays asynchronously, so the task waits the beep's length plus 30
                // ms before release; releasing sooner would cut the beep short.
                Thread.sleep(ms + 30L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                track.release();
            }
        });
    }
}
