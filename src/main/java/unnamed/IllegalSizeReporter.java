package unnamed;

/**
 * A helper of several kinds merged into one class; kind 4 is IndexedTextSource's default formatter.
 * Only its constructor is called by the files in the build.
 */
public final class IllegalSizeReporter {
    public final byte kind;

    public IllegalSizeReporter(byte kind) {
        this.kind = kind;
    }
}
