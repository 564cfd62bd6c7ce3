package unnamed;

/** An int array held as one value (TaggedHolder kind 18 wraps a new array of its size); no file reads it. */
public final class IntArrayWrapper {
    public final int[] values;

    private IntArrayWrapper(int[] values) {
        this.values = values;
    }

    public static IntArrayWrapper wrap(int[] values) {
        return new IntArrayWrapper(values);
    }
}
