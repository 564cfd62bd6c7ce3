package unnamed;

/** One of ItemSpecs' accessors; built with a kind, and no file calls a member of it. */
public final class ItemGetter {
    public final byte kind;

    public ItemGetter(byte kind) {
        this.kind = kind;
    }
}
