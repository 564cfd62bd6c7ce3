/*
 * Wraps a raw InputStream model, together with the shared buffer pool, in a TaggedHolder rewinder;
 * getDataClass advertises InputStream as the data type it handles.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamModelLoader implements RewinderFactory {
    public final BufferPool decoderFactory;

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    public InputStreamModelLoader(BufferPool decoderFactory) {
        this.decoderFactory = decoderFactory;
    }

    @Override
    public final Rewinder decode(Object model) {
        InputStream is = (InputStream) model;
        return new TaggedHolder(is, this.decoderFactory);
    }
}
