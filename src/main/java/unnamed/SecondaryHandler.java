package unnamed;

/** The handler of a KindedWrapper of any kind but 0; holds the wrapper it was made by. */
public final class SecondaryHandler implements Handler2 {
    public final KindedWrapper owner;

    public SecondaryHandler(KindedWrapper owner) {
        this.owner = owner;
    }
}
