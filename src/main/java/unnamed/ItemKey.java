package unnamed;

/** One of ItemSpecs' accessors; built with a kind, and no file calls a member of it. */
public final class ItemKey {
    public final byte kind;

    public ItemKey(byte kind) {
        this.kind = kind;
    }
}
