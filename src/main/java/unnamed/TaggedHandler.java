package unnamed;

/** The handler SharedConstants shares, chosen by its kind byte (written from SharedConstants). */
public final class TaggedHandler {
    public final byte kind;

    public TaggedHandler(byte kind) {
        this.kind = kind;
    }
}
