package unnamed;

/** One of ItemSpecs' accessors; built with a kind, and no file calls a member of it. */
public final class ItemSetter {
    public final byte kind;

    public ItemSetter(byte kind) {
        this.kind = kind;
    }
}
