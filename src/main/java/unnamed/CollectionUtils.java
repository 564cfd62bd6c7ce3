/*
 * Static helpers that build sample tables from source samples through SampleExtractor, each
 * choosing a converter, a scale factor (1.0 or the display density), a last boolean argument and a
 * byte tag for the resulting table. mergeSampleLists also aligns each pair of float arrays onto
 * one shared sorted key set. The other helpers are unrelated: appending a map adapter to a
 * modifier chain, asserting that a list is empty, an integer bit-mixing step, and a scanner that
 * reads size-prefixed boxes from a media input by peeking rather than consuming.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionUtils {
    /**
     * Wraps the callback holder in a MapAdapter, appends it to the chain and returns whatever
     * append produces.
     */
    public static final ModifierChain mapWith(ModifierChain modifierChain, CallbackHolder callbackHolder) {
        MapAdapter mapAdapter = new MapAdapter(callbackHolder);
        return modifierChain.append(mapAdapter);
    }

    public static final SampleTable mergeSampleLists(SourceSamples sourceSamples, SampleOptions options, int i) {
        SampleOptions options2 = options;
        // The converter carries the caller's interval, so each call extracts with its own interval
        // value.
        IntervalConverter intervalConverter = new IntervalConverter();
        intervalConverter.interval = i;
        List samples = SampleExtractor.extract(sourceSamples, options2, 1.0f, intervalConverter, false);
        int size = samples.size();
        for (int i2 = 0; i2 < size; i2++) {
            FloatPairHolder floatPairHolder = (FloatPairHolder) samples.get(i2);
            FloatArrayHolder floatArrayHolder = (FloatArrayHolder) floatPairHolder.first;
            FloatArrayHolder floatArrayHolder2 = (FloatArrayHolder) floatPairHolder.second;
            // A pair with a null half, or with two arrays of equal length, is stored back
            // unchanged; only arrays of different lengths are merged and resampled.
            if (floatArrayHolder != null && floatArrayHolder2 != null) {
                float[] fArr = floatArrayHolder.values;
                if (fArr.length != floatArrayHolder2.values.length) {
                    int length = fArr.length;
                    float[] fArr2 = floatArrayHolder2.values;
                    // Concatenates both arrays; for example [0, 0.5, 1] and [0, 1] become [0, 0.5,
                    // 1, 0, 1], which sorts to [0, 0, 0.5, 1, 1].
                    float[] copyOf = Arrays.copyOf(fArr, fArr.length + fArr2.length);
                    System.arraycopy(fArr2, 0, copyOf, length, fArr2.length);
                    Arrays.sort(copyOf);
                    // Drop duplicates from the sorted union of both value sets
                    float f = Float.NaN;
                    // Starting from NaN keeps the first element, since NaN compares unequal to
                    // everything; in the example the write index i3 ends at 3, giving [0, 0.5, 1];
                    // NaN entries are never collapsed for the same reason.
                    int i3 = 0;
                    for (float f2 : copyOf) {
                        if (f2 != f) {
                            copyOf[i3] = f2;
                            i3++;
                            f = f2;
                        }
                    }
                    float[] copyOf2 = Arrays.copyOf(copyOf, i3);
                    // Both halves are resampled at the same merged keys, so the rebuilt pair holds
                    // arrays of equal length.
                    FloatArrayHolder resampled = floatArrayHolder.resample(copyOf2);
                    FloatArrayHolder resampled2 = floatArrayHolder2.resample(copyOf2);
                    floatPairHolder = new FloatPairHolder(resampled, resampled2);
                }
            }
            samples.set(i2, floatPairHolder);
        }
        // The extracted list is updated in place and wrapped with tag 1.
        return new SampleTable(samples, (byte) 1);
    }

    /**
     * Throws the exception built by Geometry.unexpectedElement as soon as the list has any
     * element; an empty list returns normally.
     */
    public static final void assertEmpty(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw Geometry.unexpectedElement(it);
        }
    }

    /**
     * Multiplies by a constant, rotates left by 15 bits and multiplies by a second constant;
     * narrowing the long product to int keeps its low 32 bits, so the result wraps exactly as int
     * overflow would.
     */
    public static final int murmurMix(int i) {
        return Integer.rotateLeft((int) (((long) i) * -862048943), 15) * 461845907;
    }

    /**
     * Peeks box headers in a loop without consuming input; each header is a 4-byte unsigned size
     * and a 4-byte type. The first box must have one fixed type and a fixed 4-byte value right
     * after its header, or the method returns false; with z false that alone returns true. With z
     * true it skips every later box until one of a second fixed type is found and returns true; a
     * failed peek or an undersized box returns false.
     */
    public static final boolean skipToMp4Box(MediaInput mediaInput, boolean z) throws IOException {
        MediaInput mediaInput2 = mediaInput;
        // 16 bytes hold the longest header, 8 bytes plus an 8-byte extended size.
        ByteBufferReader byteBufferReader = new ByteBufferReader(16);
        boolean z2 = true;
        while (true) {
            byteBufferReader.reset(8);
            if (!mediaInput2.peekFully(byteBufferReader.data, 0, 8, true)) {
                return false;
            }
            long boxSize = byteBufferReader.readUnsignedInt();
            int b = byteBufferReader.readInt();
            int i = 8;
            // A size field of 1 means the real size is stored in the next 8 bytes, which makes the
            // header 16 bytes long.
            if (boxSize == 1) {
                if (!mediaInput2.peekFully(byteBufferReader.data, 8, 8, true)) {
                    return false;
                }
                boxSize = byteBufferReader.readUnsignedLong();
                i = 16;
            }
            long j = (long) i;
            // A size smaller than its own header, including 0, stops the scan with false.
            if (boxSize < j) {
                return false;
            }
            int i2 = (int) (boxSize - j);
            // z2 is true only while the first box is examined.
            if (z2) {
                // The first box needs at least 8 body bytes, which leaves room for the 4-byte
                // value peeked next.
                if (b != 1718909296 || i2 < 8) {
                    return false;
                }
                byteBufferReader.reset(4);
                mediaInput2.peek(byteBufferReader.data, 0, 4);
                if (byteBufferReader.readInt() != 1751476579) {
                    return false;
                }
                if (!z) {
                    return true;
                }
                // The 4 bytes just peeked are part of the body, so only the rest is skipped; for
                // example, a 24-byte box with an 8-byte header has 16 body bytes, 4 already peeked
                // and 12 skipped.
                i2 -= 4;
                mediaInput2.advancePeek(i2);
            } else if (b != 1836086884) {
                // A box with an empty body needs no skip; any other non-matching box is passed
                // over by advancing the peek position.
                if (i2 != 0) {
                    mediaInput2.advancePeek(i2);
                }
            } else {
                return true;
            }
            z2 = false;
        }
    }

    /**
     * Tag 2, duration converter, scale 1.0.
     */
    public static final SampleTable buildLinearTable(SourceSamplesBase sourceSamplesBase, SampleOptions sampleOptions) {
        return new SampleTable(SampleExtractor.extract(sourceSamplesBase, sampleOptions, 1.0f, DurationCompanion.CONVERTER, false), (byte) 2);
    }

    /**
     * Tag 0, float-value converter, scale 1.0.
     */
    public static SampleTable buildFloatTable(SourceSamples sourceSamples, SampleOptions options) {
        return new SampleTable(SampleExtractor.extract(sourceSamples, options, 1.0f, SampleConverters.FLOAT_VALUES, false), (byte) 0);
    }

    /**
     * Scales by the display density only when z is true, otherwise by 1.0; builds a CurveTable,
     * also tagged 2.
     */
    public static CurveTable buildCurveTable(SourceSamplesBase sourceSamplesBase, SampleOptions sampleOptions, boolean z) {
        return new CurveTable(SampleExtractor.extract(sourceSamplesBase, sampleOptions, z ? GraphicsUtils.displayDensity() : 1.0f, SampleConverters.CURVE_POINTS, false), (byte) 2);
    }

    /**
     * The only builder here that passes true as the last extraction argument; it always scales by
     * the display density and tags the table 3.
     */
    public static SampleTable buildHistogramTable(SourceSamples sourceSamples, SampleOptions options) {
        return new SampleTable(SampleExtractor.extract(sourceSamples, options, GraphicsUtils.displayDensity(), HistogramConverters.HISTOGRAM, true), (byte) 3);
    }
}
