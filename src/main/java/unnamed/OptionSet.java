package unnamed;

/** The options DefaultOptions.DEFAULT_OPTIONS holds; built with a kind, and no file reads a member of it. */
public final class OptionSet {
    public final byte kind;

    public OptionSet(byte kind) {
        this.kind = kind;
    }
}
