/*
 * Base for renderers that pull formats and buffers from a StreamReader and shift their timestamps
 * by a per-stream offset into the renderer's own time. replaceStream installs a reader, its offset
 * and a period id. readSource then reads through that reader and tracks the furthest position
 * read. resetPosition rewinds that tracking before handing off to onPositionReset. Subclasses
 * supply the lifecycle hooks, rendering and supportsFormat, which createRendererException also
 * calls to record format support in the errors it builds.
 */
package unnamed;

public abstract class BaseRenderer implements RendererInterface {
    public int rendererIndex;
    public PlayerContext playerContext;
    public RendererClock clock;
    public byte state;
    public StreamReader stream;
    public Descriptor[] streamFormats;
    public long streamOffsetUs;
    public long readingPositionUs;
    public boolean streamIsFinal;
    public boolean isSupportCheckRunning;
    public ListenerSource mediaPeriodId;
    public SessionReference drmSessionRef;
    public final byte trackType;
    public PlaybackOwner owner;
    /**
     * Guards drmSessionRef; clearDrmSession takes it before clearing the reference.
     */
    public final Object lock = new Object();
    public final FormatHolder formatHolder = new FormatHolder();
    /**
     * Long.MIN_VALUE means nothing has been read yet; isInitialPositionUnset tests for it, and
     * replaceStream only seeds a position while it holds.
     */
    public long lastStreamPositionUs = Long.MIN_VALUE;
    public MediaTimeline timeline = MediaTimeline.EMPTY;
    /**
     * Sentinel for an unknown duration, which is also the value updateDurationUs falls back to.
     */
    public long durationUs = -9223372036854775807L;

    public BaseRenderer(int i) {
        this.trackType = (byte) i;
    }

    public static boolean isPlaybackSupported(int i, boolean z) {
        // Only the low three bits count: 4 passes outright and 3 passes only when z is set, so i =
        // 0x13 gives 3 and passes only with z.
        int i2 = i & 7;
        return i2 == 4 || (z && i2 == 3);
    }

    public abstract void enable(boolean z, boolean z2);

    public abstract void onPositionReset(long j, boolean z, boolean z2);

    public abstract void onStarted();

    public abstract void onStopped();

    public final StreamReader getStream() {
        return this.stream;
    }

    public final boolean isInitialPositionUnset() {
        return this.lastStreamPositionUs == Long.MIN_VALUE;
    }

    public MediaClock getMediaClock() {
        return null;
    }

    public final void clearDrmSession() {
        synchronized (this.lock) {
            this.drmSessionRef = null;
        }
    }

    public abstract void onDisabled();

    public abstract void onReset();

    public abstract void onReleased();

    public final void requireOwner() {
        // Throws NullPointerException when no owner has been set.
        this.owner.getClass();
    }

    public final RendererException createRendererException(Exception exc, Descriptor descriptor, boolean z, int i) {
        int i2;
        if (descriptor == null) {
            i2 = 4;
        } else if (!this.isSupportCheckRunning) {
            this.isSupportCheckRunning = true;
            try {
                // Makes the checked RendererException catchable below.
                if (false) {
                    throw (RendererException) null;
                }
                int iSupportsFormat = supportsFormat(descriptor);
                // Keeps the low three bits, as isPlaybackSupported reads them; a check that throws
                // falls back to 4 instead.
                i2 = iSupportsFormat & 7;
            } catch (RendererException e) {
                i2 = 4;
            } finally {
                this.isSupportCheckRunning = false;
            }
        } else {
            i2 = 4;
        }
        int i3 = this.rendererIndex;
        return new RendererException(1, exc, i, getName(), i3, descriptor, i2, this.mediaPeriodId, z);
    }

    public String getName() {
        return "MediaCodecAudioRenderer";
    }

    public boolean isReadyToStart(long j) {
        return false;
    }

    public final int readSource(FormatHolder formatHolder, Buffer buffer, int i) {
        StreamReader stream = this.stream;
        stream.getClass();
        int i2 = stream.read(formatHolder, buffer, i);
        // -4 is handled below; any other result is returned as is, except that a -5 result may
        // first have its format rewritten.
        if (i2 != -4) {
            if (i2 == -5) {
                Descriptor descriptor = (Descriptor) formatHolder.format;
                descriptor.getClass();
                long j = descriptor.subsampleOffsetUs;
                // Long.MAX_VALUE leaves the format untouched; any other offset is moved into
                // renderer time on a rebuilt copy, so 2,000 with a stream offset of 1,000,000
                // becomes 1,002,000.
                if (j != Long.MAX_VALUE) {
                    FormatBuilder formatBuilder = new FormatBuilder(descriptor);
                    formatBuilder.subsampleOffsetUs = j + this.streamOffsetUs;
                    formatHolder.format = new Descriptor(formatBuilder);
                    return -5;
                }
            }
            return i2;
        }
        // A buffer with flag 4 set yields -4 only once the stream is marked final, else -3; when
        // bit 1 of i is clear, the tracked position goes back to unset.
        if (buffer.isFlagSet(4)) {
            if ((i & 1) == 0) {
                this.lastStreamPositionUs = Long.MIN_VALUE;
            }
            return this.streamIsFinal ? -4 : -3;
        }
        // Shifts the buffer time into renderer time, so 1,000 read at offset 500,000 becomes
        // 501,000; with bit 1 of i clear, the tracked position keeps the larger of its old value
        // and this one.
        long j2 = buffer.timeUs + this.streamOffsetUs;
        buffer.timeUs = j2;
        if ((i & 1) == 0) {
            this.lastStreamPositionUs = Math.max(this.lastStreamPositionUs, j2);
        }
        return -4;
    }

    public void onInit() {
    }

    public final void resetPosition(long j, boolean z, boolean z2) {
        // Rewinds both positions to j and drops the final mark, so reading can go on from the new
        // point.
        this.streamIsFinal = false;
        this.readingPositionUs = j;
        this.lastStreamPositionUs = j;
        if (!z2) {
            StreamReader stream = this.stream;
            stream.getClass();
            // The reader is queried in stream time, so j is shifted back by the offset; a non-zero
            // answer forces z2 on for onPositionReset.
            if (stream.readIndex(j - this.streamOffsetUs) != 0) {
                z2 = true;
            }
        }
        onPositionReset(j, z, z2);
    }

    public final void updateDurationUs() {
        // Falls through to the unknown-duration sentinel when the timeline is empty, no period id
        // is set, or the period is not in the timeline.
        if (!this.timeline.isEmpty()) {
            ListenerSource listenerSource = this.mediaPeriodId;
            if (listenerSource != null) {
                int indexOfPeriod = this.timeline.getIndexOfPeriod(listenerSource.periodUid);
                if (indexOfPeriod != -1) {
                    this.durationUs = this.timeline.getPeriod(indexOfPeriod, new Window(), false).durationUs;
                    int i = listenerSource.adGroupIndex;
                    // For an ad (adGroupIndex not -1), the ad's own entry replaces the period
                    // duration; otherwise a set nextPeriodIndex makes the duration 0.
                    if (i != -1) {
                        this.durationUs = PeriodUtils.INSTANCE.get(i).durations[listenerSource.adIndexInAdGroup];
                        return;
                    }
                    int i2 = listenerSource.nextPeriodIndex;
                    if (i2 != -1) {
                        PeriodUtils.INSTANCE.get(i2).getClass();
                        this.durationUs = 0L;
                    }
                    return;
                }
            }
        }
        this.durationUs = -9223372036854775807L;
    }

    public abstract void render(long j, long j2);

    public final void replaceStream(Descriptor[] formatArr, StreamReader streamReader, long j, long j2, ListenerSource listenerSource) {
        // Must not run once the current stream has been marked final.
        PreconditionHelper.checkState(!this.streamIsFinal);
        this.stream = streamReader;
        // Set before updateDurationUs, which reads it to find the period.
        this.mediaPeriodId = listenerSource;
        updateDurationUs();
        // Only seeds the tracked position when nothing has been read, so a later stream keeps the
        // furthest position already reached.
        if (this.lastStreamPositionUs == Long.MIN_VALUE) {
            this.lastStreamPositionUs = j;
        }
        this.streamFormats = formatArr;
        // Stored before onStreamChanged, so later readSource and resetPosition calls shift by the
        // new stream's offset.
        this.streamOffsetUs = j2;
        onStreamChanged(formatArr, j, j2, listenerSource);
    }

    public abstract boolean isEnded();

    public abstract boolean isReady();

    public abstract void onStreamChanged(Descriptor[] descriptorArr, long j, long j2, ListenerSource listenerSource);

    public abstract void setPlaybackSpeed(float f, float f2);

    public abstract int supportsFormat(Descriptor descriptor);
}
