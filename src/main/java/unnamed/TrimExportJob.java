/*
 * Trims one audio file to an .m4a on the calling thread and reports through the shared TrimStatus,
 * whose volatile state, progress and lossless fields another thread can poll and whose cancelled
 * flag stops either path. run opens the extractor and muxer, picks the copy path or the decode,
 * fade and encode path, stops the muxer, then copies the file to the picked document. copy and
 * reencode both call progress for each sample they read; reencode also uses gain for each PCM
 * frame.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes the range [start, end) (µs) of the audio trimmer's file to out as .m4a: an AAC source without
 * fades is copied losslessly, anything else is decoded, faded and encoded to AAC. A picked output
 * document then receives a copy of out.
 */
public final class TrimExportJob implements Runnable {
    public final AudioTrimView view;
    public final Context context;
    public final String input;
    public final long start, end, fadeIn, fadeOut;
    public final File out;
    public final TrimStatus task;
    public final Uri output;

    public TrimExportJob(AudioTrimView view, Context context, String input, long start, long end, long fadeIn,
                         long fadeOut, File out, TrimStatus task, Uri output) {
        this.view = view;
        this.context = context;
        this.input = input;
        this.start = start;
        this.end = end;
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
        this.out = out;
        this.task = task;
        this.output = output;
    }

    @Override
    public void run() {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, Uri.parse(input), null);
            int track = PeakReadJob.selectAudio(extractor);
            if (track < 0) throw new IllegalStateException("no audio");
            MediaFormat format = extractor.getTrackFormat(track);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Seeking to the previous sync sample can land before start, so both paths must cope
            // with early samples.
            extractor.seekTo(start, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // Copying cannot change sample values, so any fade forces the re-encode path, as does
            // a non-AAC source.
            boolean copy = fadeIn == 0 && fadeOut == 0
                && MediaFormat.MIMETYPE_AUDIO_AAC.equals(format.getString(MediaFormat.KEY_MIME));
            boolean ok = copy ? copy(extractor, format, muxer) : reencode(extractor, format, muxer);
            // stop finishes the MP4 file, which has to happen before out is read back below.
            muxer.stop();
            if (ok && output != null) {
                try (InputStream in = new FileInputStream(out);
                     OutputStream o = context.getContentResolver().openOutputStream(output)) {
                    byte[] buf = new byte[65536];
                    // read returns -1 at end of stream, which ends the loop.
                    for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
                }
            }
            task.lossless = copy;
            // state is written last, so a poller that sees 1 also sees lossless.
            task.state = ok ? 1 : 2;
        } catch (Exception e) {
            // Any failure, including a missing audio track or a failed document copy, marks the
            // task failed.
            task.state = 2;
        } finally {
            // muxer is still null if setup failed before it was created; release errors are
            // swallowed so the extractor is still released.
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException ignored) {
                }
            }
            extractor.release();
        }
    }

    private void progress(long time) {
        // Example: start 2,000,000, end 6,000,000, time 3,000,000 gives 0.25. Samples before start
        // give a negative value clamped to 0, and max(1, …) avoids dividing by zero when end
        // equals start.
        task.progress = Math.max(0f, Math.min(1f, (float) (time - start) / Math.max(1L, end - start)));
    }

    private boolean copy(MediaExtractor extractor, MediaFormat format, MediaMuxer muxer) {
        // The source's own AAC format is reused, so the samples go in unchanged.
        int track = muxer.addTrack(format);
        muxer.start();
        // Each compressed sample has to fit in this 1 MiB buffer.
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!task.cancelled) {
            info.size = extractor.readSampleData(buffer, 0);
            long time = extractor.getSampleTime();
            // The first sample at or after end, or the end of data, counts as success.
            if (info.size < 0 || time >= end) return true;
            info.offset = 0;
            // Output times start at 0, and samples from before start are clamped to 0.
            info.presentationTimeUs = Math.max(0, time - start);
            info.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
            muxer.writeSampleData(track, buffer, info);
            progress(time);
            extractor.advance();
        }
        return false;
    }

    /** Fade gain at time (µs): rises over fadeIn after start, falls over fadeOut before end. */
    private float gain(long time) {
        float g = 1f;
        // Example: fadeIn 1,000,000 and time 250,000 after start gives 0.25. If the fade-out also
        // applies, the smaller of the two gains is kept.
        if (fadeIn > 0 && time - start < fadeIn) g = Math.max(0f, (float) (time - start) / fadeIn);
        if (fadeOut > 0 && end - time < fadeOut) g = Math.min(g, Math.max(0f, (float) (end - time) / fadeOut));
        return g;
    }

    private boolean reencode(MediaExtractor extractor, MediaFormat format, MediaMuxer muxer) throws Exception {
        // The encoder keeps the source's sample rate and channel count, at 192 kbps AAC-LC.
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        MediaCodec decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        decoder.configure(format, null, null, 0);
        decoder.start();
        MediaFormat aac = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, rate, channels);
        aac.setInteger(MediaFormat.KEY_BIT_RATE, 192_000);
        aac.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        encoder.configure(aac, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int track = -1;
        boolean inputDone = false, decodedDone = false;
        try {
            while (!task.cancelled) {
                if (!inputDone) {
                    // Each dequeue waits 10 ms at most, so one pass can feed the decoder, drain it
                    // and drain the encoder in turn.
                    int in = decoder.dequeueInputBuffer(10_000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
                        long time = extractor.getSampleTime();
                        // End of input is sent at end of data or at the first sample at or after
                        // end.
                        if (size < 0 || time >= end) {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(in, 0, size, time, 0);
                            progress(time);
                            extractor.advance();
                        }
                    }
                }
                if (!decodedDone) {
                    int outIndex = decoder.dequeueOutputBuffer(info, 10_000);
                    if (outIndex >= 0) {
                        // This waits with no timeout for an encoder buffer, because the decoded
                        // PCM must be copied out before the decoder buffer is released.
                        int encIn = encoder.dequeueInputBuffer(-1);
                        ByteBuffer pcm = decoder.getOutputBuffer(outIndex).order(ByteOrder.LITTLE_ENDIAN);
                        ByteBuffer dst = encoder.getInputBuffer(encIn).order(ByteOrder.LITTLE_ENDIAN);
                        long time = info.presentationTimeUs;
                        // This assumes 16-bit PCM: 4096 bytes of stereo is 4096/2/2 = 1024 frames.
                        int frames = info.size / 2 / channels;
                        int written = 0;
                        for (int i = 0; i < frames && dst.remaining() >= 2 * channels; i++) {
                            // At 44,100 Hz, frame 441 is 441 × 1,000,000 / 44,100 = 10,000 µs
                            // after the buffer's time.
                            long t = time + i * 1_000_000L / rate;
                            float g = t < start ? 0f : gain(t);
                            for (int c = 0; c < channels; c++) {
                                short s = pcm.getShort(info.offset + (i * channels + c) * 2);
                                // Only frames in [start, end) are copied, and written counts just
                                // their bytes.
                                if (t >= start && t < end) dst.putShort((short) (s * g));
                            }
                            if (t >= start && t < end) written += 2 * channels;
                        }
                        boolean eos = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        encoder.queueInputBuffer(encIn, 0, written, Math.max(0, time - start),
                            eos ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                        decoder.releaseOutputBuffer(outIndex, false);
                        // The decoder's end-of-stream flag is passed on to the encoder above, and
                        // it ends decoding.
                        decodedDone = eos;
                    }
                }
                int encOut = encoder.dequeueOutputBuffer(info, 10_000);
                // The muxer can only add the track once the encoder reports its output format, so
                // writes wait until track is set.
                if (encOut == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                } else if (encOut >= 0) {
                    // Codec-config buffers are skipped, because the output format already carries
                    // them.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                        muxer.writeSampleData(track, encoder.getOutputBuffer(encOut), info);
                    }
                    encoder.releaseOutputBuffer(encOut, false);
                    // Reaching the encoder's end of stream is the only successful way out.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return true;
                }
            }
            return false;
        } finally {
            // Both codecs are released on every exit, including exceptions and cancellation.
            decoder.release();
            encoder.release();
        }
    }
}
