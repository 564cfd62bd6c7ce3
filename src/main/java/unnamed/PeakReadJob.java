/*
 * Decodes the audio at audioUri into a waveform of peak levels. On success it writes the waveform
 * to file with AudioTrimView.savePeaks and records the URI in the "app_audio_trim" preferences.
 * run drives the work and reports through the shared TrimStatus: state 1 on success, 2 on failure.
 * decodePeaks also writes progress into that TrimStatus and polls its cancelled flag, returning
 * null when the flag is set, which run treats as failure. selectAudio picks the track that
 * decodePeaks reads, and FloatList collects one peak per slice before being copied into the
 * WaveformData.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/** Reads the peaks of the audio trimmer's file off the main thread and caches them in the peaks file. */
public final class PeakReadJob implements Runnable {
    public final AudioTrimView view;
    public final Context context;
    /**
     * Kept as a string: parsed to a Uri for decoding, and stored unchanged as the marker saying
     * which audio the peaks file belongs to.
     */
    public final String audioUri;
    public final TrimStatus trimStatus;
    public final File file;

    public PeakReadJob(AudioTrimView view, Context context, String audioUri, TrimStatus trimStatus, File file) {
        this.view = view;
        this.context = context;
        this.audioUri = audioUri;
        this.trimStatus = trimStatus;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            WaveformData waveform = decodePeaks(context, Uri.parse(audioUri), trimStatus);
            // A null or empty waveform counts as failure (state 2), as does a thrown
            // IOException or RuntimeException. State 1 is set only after the peaks file is
            // written.
            if (waveform != null && waveform.length > 0) {
                AudioTrimView.savePeaks(file, waveform);
                // Records which URI the peaks file belongs to. It is written after
                // savePeaks, so a failed save leaves the old marker.
                context.getSharedPreferences("app_audio_trim", 0).edit().putString("peaks_for", audioUri).apply();
                trimStatus.state = 1;
                return;
            }
            trimStatus.state = 2;
        } catch (IOException | RuntimeException unused) {
            trimStatus.state = 2;
        }
    }

    /** Selects the first audio track; -1 when there is none. */
    public static int selectAudio(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /** Decodes the file to 16-bit PCM and keeps the highest level of each 10 ms; null when cancelled. */
    public static WaveformData decodePeaks(Context context, Uri uri, TrimStatus status) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        // Stays null until the decoder is created, so the finally block releases the codec only
        // when it exists, while the extractor is always released.
        MediaCodec codec = null;
        try {
            extractor.setDataSource(context, uri, null);
            int track = selectAudio(extractor);
            if (track < 0) return null;
            MediaFormat format = extractor.getTrackFormat(track);
            // A duration of 0 means unknown: progress is then never reported, and the duration is
            // rebuilt from the peak count at the end.
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            // Interleaved samples per 10 ms across all channels; for example, 44100 Hz stereo
            // gives 44100 * 2 / 100 = 882. Math.max keeps it at 1 or more, since a slice of 0
            // would never match ++inSlice and no peak would be added until the end.
            int slice = Math.max(1, format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) / 100);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            FloatList peaks = new FloatList();
            float peak = 0f;
            int inSlice = 0;
            boolean inputDone = false;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                // Checked once per loop pass, so a cancel takes effect after at most one input
                // wait, one output wait and one buffer's scan.
                if (status.cancelled) return null;
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10_000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        if (size < 0) {
                            // A negative size means the extractor has no samples left. An empty
                            // buffer flagged end of stream lets the decoder flag its last output,
                            // which ends the loop below.
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            // The sample's position over the total length; for example, a sample
                            // at 2 s of an 8 s file gives 0.25, capped at 1.
                            if (durationUs > 0) status.progress = Math.min(1f, (float) extractor.getSampleTime() / durationUs);
                            extractor.advance();
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10_000);
                // Negative results (no buffer ready yet, format or buffer changes) hold no data,
                // so the loop goes back to feeding input.
                if (out < 0) continue;
                ByteBuffer buffer = codec.getOutputBuffer(out);
                buffer.position(info.offset).limit(info.offset + info.size);
                // Reads only the valid region of the output as 16-bit little-endian samples.
                // Channels are interleaved, so one slice mixes all channels.
                ShortBuffer pcm = buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                while (pcm.hasRemaining()) {
                    // Dividing by 32768 scales a sample into -1..1, and the slice keeps its
                    // largest magnitude; for example, -16384 becomes 0.5.
                    peak = Math.max(peak, Math.abs(pcm.get() / 32768f));
                    if (++inSlice == slice) {
                        peaks.add(peak);
                        peak = 0f;
                        inSlice = 0;
                    }
                }
                codec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
            }
            // A final partial slice still yields a peak, so the tail of the audio is not lost.
            if (inSlice > 0) peaks.add(peak);
            // With an unknown duration, each peak counts as 10 ms: 300 peaks give 3,000,000
            // microseconds.
            if (durationUs <= 0) durationUs = peaks.size * 10_000L;
            return new WaveformData(durationUs, peaks.toArray());
        } finally {
            if (codec != null) codec.release();
            extractor.release();
        }
    }

    /** A growing float array. */
    static final class FloatList {
        /**
         * Starts at 1024 slots and doubles when full (1024, 2048, 4096 and so on); toArray trims
         * the copy to size.
         */
        float[] data = new float[1024];
        int size;

        void add(float value) {
            if (size == data.length) data = java.util.Arrays.copyOf(data, size * 2);
            data[size++] = value;
        }

        float[] toArray() {
            return java.util.Arrays.copyOf(data, size);
        }
    }
}
