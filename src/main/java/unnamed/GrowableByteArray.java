/*
 * Collects bytes in a growable array, where count marks the valid prefix and toByteArray copies
 * only that prefix.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableByteArray extends OutputBuffer {
    public byte[] buffer;
    public int count;

    @Override
    public final Object toByteArray() {
        return Arrays.copyOf(this.buffer, this.count);
    }

    @Override
    public final void ensureCapacity(int capacity) {
        byte[] buffer = this.buffer;
        if (buffer.length < capacity) {
            // Capacity doubles, unless the request is larger; for example, length 8 with a request
            // of 10 grows to 16, but a request of 20 grows to 20.
            int newCapacity = buffer.length * 2;
            if (capacity >= newCapacity)
                newCapacity = capacity;
            this.buffer = Arrays.copyOf(buffer, newCapacity);
        }
    }

    @Override
    public final int size() {
        return this.count;
    }
}
