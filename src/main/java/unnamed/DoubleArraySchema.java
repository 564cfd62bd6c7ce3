/*
 * Encodes and decodes `double[]` values on top of the shared primitive-array codec. Decoding fills
 * a growable buffer, seeded with any existing array, by appending one decoded element at a time.
 * Encoding writes elements by index up to the count the caller gives.
 */
package unnamed;

public final class DoubleArraySchema extends PrimitiveArrayCodec {
    public static final DoubleArraySchema INSTANCE = new DoubleArraySchema(DoubleSerializer.INSTANCE);

    public DoubleArraySchema(ValueSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final Object empty() {
        return new double[0];
    }

    @Override
    public final int collectionSize(Object obj) {
        double[] dArr = (double[]) obj;
        return dArr.length;
    }

    @Override
    public final Object toBuilder(Object obj) {
        double[] dArr = (double[]) obj;
        // The buffer starts with the existing array and its full length as the size, then is asked
        // for a capacity of at least 10.
        DoubleBuffer buffer = new DoubleBuffer();
        buffer.values = dArr;
        buffer.size = dArr.length;
        buffer.ensureCapacity(10);
        return buffer;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        DoubleBuffer buffer = (DoubleBuffer) obj;
        double x = compositeDecoder.readDouble(this.descriptor, i);
        // Room is made before writing at `size`, so the append index stays within the buffer.
        BufferSizes.ensureRoom(buffer);
        buffer.values[buffer.size++] = x;
    }

    @Override
    public final void writeContent(Encoder encoder, Object obj, int i) {
        double[] dArr = (double[]) obj;
        // Only the first `i` elements are written; `i` comes from the caller rather than the array
        // length.
        for (int i2 = 0; i2 < i; i2++) {
            encoder.writeDouble(this.descriptor, i2, dArr[i2]);
        }
    }
}
