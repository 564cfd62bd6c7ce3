/*
 * Image header parser that reports UNKNOWN type and no alpha for any input, and only reads
 * orientation. The ByteBuffer orientation call wraps the buffer as a stream, so both orientation
 * paths share one reader.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class StreamImageHeaderParser implements HeaderParser {
    @Override
    public final ImageHeaderParser$ImageType getType(InputStream inputStream) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final boolean hasAlpha(InputStream inputStream, BytePool pool) {
        return false;
    }

    @Override
    public final ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(InputStream inputStream, BytePool pool) {
        // OrientationReader consumes the stream from its current position.
        int orientation = new OrientationReader(inputStream).readOrientation();
        // a result of 0 is reported as unknown (-1)
        return orientation == 0 ? -1 : orientation;
    }

    @Override
    public final boolean hasAlpha(ByteBuffer byteBuffer, BytePool pool) {
        return false;
    }

    @Override
    public final int getOrientation(ByteBuffer byteBuffer, BytePool pool) {
        AtomicReference bufferRef = ByteBufferHelper.BUFFER_REF;
        // Wrapping the buffer in a ByteBufferStream lets the stream overload handle ByteBuffer
        // input, including its 0-to-minus-1 mapping.
        return getOrientation(new ByteBufferStream(byteBuffer), pool);
    }
}
