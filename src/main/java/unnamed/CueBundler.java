/*
 * Turns one of two kinds of callback into work on the object passed to accept, with the final kind
 * byte, fixed by whichever constructor ran, choosing the branch. For kind 1 it flattens a
 * TimedCues value into nested Bundles, marshals them through a Parcel, and writes the bytes plus
 * timing metadata to the writer's TrackSink. Every other kind forwards the stored target, flags
 * and time to a DispatchListener. The mutable fields flags, target and timeUs are set by the
 * constructors and are read again on every accept call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;

public final class CueBundler implements EventPayload, ValueConsumer {
    public int flags;
    /**
     * Selects the accept branch: 0, 1, 2 or 3 depending on the constructor. Only 1 has its own
     * case; the rest share the default branch.
     */
    public final byte kind;
    /**
     * Holds a URL, a CueSampleWriter or a DispatchTarget depending on kind, and is cast back to
     * the type that the branch expects.
     */
    public Object target;
    public long timeUs;

    /**
     * Kind 0, storing a URL as the target.
     */
    public CueBundler(int flags, URL url, long timeUs) {
        this.kind = (byte) 0;
        this.flags = flags;
        this.target = url;
        this.timeUs = timeUs;
    }

    /**
     * Kind 3 leaves flags and timeUs at 0 and target at null.
     */
    public CueBundler() {
        this.kind = (byte) 3;
    }

    /**
     * Kind 2, whose target, flags and time are later handed unchanged to
     * DispatchListener.onDispatch. The fourth argument is not stored.
     */
    public CueBundler(DispatchTarget dispatchTarget, int flags, long timeUs, long unusedTimeUs) {
        this.kind = (byte) 2;
        this.target = dispatchTarget;
        this.flags = flags;
        this.timeUs = timeUs;
    }

    /**
     * Kind 1, whose accept call expects a TimedCues and writes it through the given writer.
     */
    public CueBundler(CueSampleWriter writer, long timeUs, int flags) {
        this.kind = (byte) 1;
        this.target = writer;
        this.timeUs = timeUs;
        this.flags = flags;
    }

    @Override
    public void accept(Object obj) {
        long sampleTimeUs;
        switch (this.kind) {
            case 1:
                // Serializes the cues into a parcel and writes them as one sample.
                CueSampleWriter writer = (CueSampleWriter) this.target;
                long baseTimeUs = this.timeUs;
                int sampleFlags = this.flags;
                TimedCues timedCues = (TimedCues) obj;
                // getClass() on the format works as a null check, throwing before any cue is
                // serialized if the writer has no format.
                writer.format.getClass();
                CueList cues = timedCues.cues;
                long durationUs = timedCues.durationUs;
                // The list is sized to the cue count because exactly one Bundle is added per cue.
                ArrayList bundles = new ArrayList(cues.size());
                CueListIterator iterator = cues.listIterator(0);
                while (iterator.hasNext()) {
                    SubtitleCue cue = (SubtitleCue) iterator.next();
                    cue.getClass();
                    Bundle bundle = new Bundle();
                    CharSequence charSequence = cue.text;
                    if (charSequence != null) {
                        bundle.putCharSequence(SubtitleCue.KEY_TEXT, charSequence);
                        // Spans are collected only from Spanned text. Each of the four span
                        // classes gets a type code (1 to 4) for SpanBundler.bundleSpan, and all
                        // but PlainMarkerSpan also carry an extras Bundle with their own fields.
                        if (charSequence instanceof Spanned) {
                            Spanned spanned = (Spanned) charSequence;
                            String str = SpanBundler.TAG;
                            ArrayList spanBundles = new ArrayList();
                            for (AnnotationTextSpan annotationSpan : (AnnotationTextSpan[]) spanned.getSpans(0, spanned.length(), AnnotationTextSpan.class)) {
                                annotationSpan.getClass();
                                Bundle bundle2 = new Bundle();
                                bundle2.putString(AnnotationTextSpan.KEY_TEXT, annotationSpan.text);
                                bundle2.putInt(AnnotationTextSpan.KEY_POSITION, annotationSpan.position);
                                spanBundles.add(SpanBundler.bundleSpan(spanned, annotationSpan, 1, bundle2));
                            }
                            for (MarkStyleSpan markSpan : (MarkStyleSpan[]) spanned.getSpans(0, spanned.length(), MarkStyleSpan.class)) {
                                markSpan.getClass();
                                Bundle bundle3 = new Bundle();
                                bundle3.putInt(MarkStyleSpan.KEY_SHAPE, markSpan.shape);
                                bundle3.putInt(MarkStyleSpan.KEY_FILL, markSpan.fill);
                                bundle3.putInt(MarkStyleSpan.KEY_POSITION, markSpan.position);
                                spanBundles.add(SpanBundler.bundleSpan(spanned, markSpan, 2, bundle3));
                            }
                            for (PlainMarkerSpan markerSpan : (PlainMarkerSpan[]) spanned.getSpans(0, spanned.length(), PlainMarkerSpan.class)) {
                                spanBundles.add(SpanBundler.bundleSpan(spanned, markerSpan, 3, null));
                            }
                            for (NamedSpan namedSpan : (NamedSpan[]) spanned.getSpans(0, spanned.length(), NamedSpan.class)) {
                                namedSpan.getClass();
                                Bundle bundle4 = new Bundle();
                                bundle4.putString(NamedSpan.KEY_NAME, namedSpan.name);
                                spanBundles.add(SpanBundler.bundleSpan(spanned, namedSpan, 4, bundle4));
                            }
                            // KEY_SPANS is written only when at least one span was found, so a
                            // reader must treat a missing key as no spans.
                            if (!spanBundles.isEmpty()) {
                                bundle.putParcelableArrayList(SubtitleCue.KEY_SPANS, spanBundles);
                            }
                        }
                    }
                    bundle.putSerializable(SubtitleCue.KEY_TEXT_ALIGNMENT, cue.textAlignment);
                    bundle.putSerializable(SubtitleCue.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment);
                    bundle.putFloat(SubtitleCue.KEY_LINE, cue.line);
                    bundle.putInt(SubtitleCue.KEY_LINE_TYPE, cue.lineType);
                    bundle.putInt(SubtitleCue.KEY_LINE_ANCHOR, cue.lineAnchor);
                    bundle.putFloat(SubtitleCue.KEY_POSITION, cue.position);
                    bundle.putInt(SubtitleCue.KEY_POSITION_ANCHOR, cue.positionAnchor);
                    bundle.putInt(SubtitleCue.KEY_TEXT_SIZE_TYPE, cue.textSizeType);
                    bundle.putFloat(SubtitleCue.KEY_TEXT_SIZE, cue.textSize);
                    bundle.putFloat(SubtitleCue.KEY_SIZE, cue.size);
                    bundle.putFloat(SubtitleCue.KEY_BITMAP_HEIGHT, cue.bitmapHeight);
                    // The window colour is always written as not set, with the fixed value
                    // -16777216 (0xFF000000), whatever the cue holds.
                    bundle.putBoolean(SubtitleCue.KEY_WINDOW_COLOR_SET, false);
                    bundle.putInt(SubtitleCue.KEY_WINDOW_COLOR, -16777216);
                    bundle.putInt(SubtitleCue.KEY_VERTICAL_TYPE, cue.verticalType);
                    bundle.putFloat(SubtitleCue.KEY_SHEAR_DEGREES, cue.shearDegrees);
                    bundle.putInt(SubtitleCue.KEY_Z_INDEX, cue.zIndex);
                    Bitmap bitmap = cue.bitmap;
                    if (bitmap != null) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // The bitmap is stored as PNG bytes. PNG is lossless, so the quality
                        // argument 0 has no effect. A false return from compress fails the
                        // checkState.
                        PreconditionHelper.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                        bundle.putByteArray(SubtitleCue.KEY_BITMAP, byteArrayOutputStream.toByteArray());
                    }
                    bundles.add(bundle);
                }
                // The outer Bundle holds the cue bundles under "c" and the duration under "d"; a
                // reader must use the same keys.
                Bundle bundle5 = new Bundle();
                bundle5.putParcelableArrayList("c", bundles);
                bundle5.putLong("d", durationUs);
                // The Parcel is marshalled before it is recycled, so the byte array stays valid
                // after the Parcel goes back to the pool.
                Parcel parcel = Parcel.obtain();
                parcel.writeBundle(bundle5);
                byte[] data = parcel.marshall();
                parcel.recycle();
                // The writer's reusable scratch buffer is reset to wrap the marshalled bytes, and
                // sampleData must run before sampleMetadata describes that same sample.
                Vector vector = writer.scratch;
                int length = data.length;
                vector.reset(length, data);
                TrackSink output = writer.output;
                output.sampleData(length, vector);
                long startTimeUs = timedCues.startTimeUs;
                Descriptor descriptor = writer.format;
                // An unset start time requires the format to carry no time offset.
                if (startTimeUs == -9223372036854775807L) {
                    PreconditionHelper.checkState(descriptor.timeOffsetUs == Long.MAX_VALUE);
                    sampleTimeUs = baseTimeUs;
                } else {
                    // With a start of 2,000,000 µs, a base of 500,000 µs and no format offset
                    // (Long.MAX_VALUE), the sample lands at 2,500,000. With an offset of 1,000,000
                    // it lands at 3,000,000, and the base is ignored.
                    long timeOffsetUs = descriptor.timeOffsetUs;
                    sampleTimeUs = timeOffsetUs == Long.MAX_VALUE ? startTimeUs + baseTimeUs : startTimeUs + timeOffsetUs;
                }
                // The caller's flags are ORed with 1, so bit 0 is always set. The size equals the
                // bytes just written, with offset 0.
                output.sampleMetadata(sampleTimeUs, sampleFlags | 1, length, 0, null);
                return;
            default:
                // Every non-1 kind lands here and treats target as a DispatchTarget, whichever
                // constructor stored it.
                DispatchListener listener = (DispatchListener) obj;
                listener.onDispatch((DispatchTarget) this.target, this.flags, this.timeUs);
                return;
        }
    }
}
