package unnamed;

/** The handler of a kind-0 KindedWrapper; holds the wrapper it was made by. */
public final class PrimaryHandler implements Handler2 {
    public final KindedWrapper owner;

    public PrimaryHandler(KindedWrapper owner) {
        this.owner = owner;
    }
}
