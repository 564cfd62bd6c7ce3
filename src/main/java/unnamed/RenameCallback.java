package unnamed;

/** Marks a rename started from the explorer's rename dialog; handed through to RenameResultRunnable. */
public final class RenameCallback {
    public final byte kind;

    public RenameCallback(byte kind) {
        this.kind = kind;
    }
}
