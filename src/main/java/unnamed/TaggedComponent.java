package unnamed;

/** A base that keeps the kind its subclass passes up. */
public abstract class TaggedComponent {
    public final byte tag;

    public TaggedComponent(byte tag) {
        this.tag = tag;
    }
}
