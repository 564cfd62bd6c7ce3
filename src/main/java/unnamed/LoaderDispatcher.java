/*
 * Puts three decoding paths behind one Decoder interface, chosen by the kind byte. Kind 0 wraps
 * another decoder and pairs its result with Resources in a bitmap holder. Kind 1 loads
 * android.resource URIs as drawables and converts them to bitmaps. Every other kind decodes
 * bitmaps from an InputStream through a BitmapSampler, using a pooled exception-catching wrapper.
 * The loader and extra fields are cast according to kind, so the constructor arguments must match
 * the kind chosen.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class LoaderDispatcher implements Decoder {

    /**
     * Selects the branch taken in both handles and decode: 0, 1, or any other value for stream
     * decoding.
     */
    public final byte kind;
    public final Object extra;
    public final Object loader;

    /**
     * obj becomes loader and obj2 extra. Kind 1 casts them to ResourceDrawableLoader and
     * BitmapPoolStore; other nonzero kinds cast them to BitmapSampler and BufferPool.
     */
    public LoaderDispatcher(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.loader = obj;
        this.extra = obj2;
    }

    /**
     * Kind 0: decoding is delegated to decoder, and non-null results are wrapped together with
     * resources.
     */
    public LoaderDispatcher(Resources resources, Decoder decoder) {
        this.kind = (byte) 0;
        this.extra = resources;
        this.loader = decoder;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) {
        byte b = this.kind;
        if (b == 0) {
            return ((Decoder) this.loader).handles(obj, options);
        }
        // Stream kinds accept any input; kind 1 accepts only URIs whose scheme is
        // android.resource.
        if (b != 1) {
            return true;
        }
        return "android.resource".equals(((Uri) obj).getScheme());
    }

    @Override
    public final DecodedResource decode(Object obj, int width, int height, DecodeOptions options) throws IOException {
        byte b = this.kind;
        if (b == 0) {
            DecodedResource decoded = ((Decoder) this.loader).decode(obj, width, height, options);
            Resources resources = (Resources) this.extra;
            // A null result from the inner decoder passes through as null instead of an empty
            // holder.
            return decoded != null ? new BitmapResourceHolder(resources, decoded) : null;
        } else if (b != 1) {
            InputStream inputStream = (InputStream) obj;
            boolean ownsStream;
            RecyclableStream stream;
            // A stream that is already recyclable is used as is and left for its owner to release.
            // Any other stream is wrapped with a buffer from the pool in extra and released in the
            // finally block below.
            if (inputStream instanceof RecyclableStream) {
                stream = (RecyclableStream) inputStream;
                ownsStream = false;
            } else {
                stream = new RecyclableStream(inputStream, (BufferPool) this.extra);
                ownsStream = true;
            }
            ArrayDeque pool = ExceptionCatchingStream.POOL;
            ExceptionCatchingStream pooled;
            // The wrapper pool is a shared static deque, so both poll and offer lock on it.
            synchronized (pool) {
                pooled = (ExceptionCatchingStream) pool.poll();
            }
            ExceptionCatchingStream wrapper = pooled == null ? new ExceptionCatchingStream() : pooled;
            wrapper.wrapped = stream;
            // Reads go through the mark-enforcing stream, then the exception-catching wrapper,
            // then the recyclable stream.
            MarkEnforcingStream markStream = new MarkEnforcingStream(wrapper);
            DecodeCallbacks callbacks = new DecodeCallbacks(stream, wrapper, (byte) 14);
            BitmapResourceHolder result;
            try {
                BitmapSampler sampler = (BitmapSampler) this.loader;
                result = sampler.decode(new ConfigValue(markStream, sampler.parsers, sampler.arrayPool), width, height, options, callbacks);
            } finally {
                // return the wrapper to the pool and release a stream we created ourselves
                wrapper.exception = null;
                wrapper.wrapped = null;
                synchronized (pool) {
                    pool.offer(wrapper);
                }
                if (ownsStream) {
                    stream.release();
                }
            }
            return result;
        } else {
            Uri uri = (Uri) obj;
            DecodedResource decoded = ((ResourceDrawableLoader) this.loader).decodeDrawable(uri, options);
            BitmapResourceHolder result = null;
            if (decoded != null) {
                // The drawable is converted at the requested width and height with the pool store
                // in extra; a null decode gives null.
                Drawable drawable = (Drawable) ((DrawableResourceHolder) decoded).get();
                result = DrawableToBitmapConverter.convert((BitmapPoolStore) this.extra, drawable, width, height);
            }
            return result;
        }
    }
}
