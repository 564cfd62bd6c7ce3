/*
 * Component tagged 3 whose kind byte selects the handler it creates: kind 0 yields a
 * PrimaryHandler and any other value a SecondaryHandler.
 */
package unnamed;

public final class KindedWrapper extends TaggedComponent {
    public final byte kind;

    public KindedWrapper(byte b) {
        super((byte) 3);
        this.kind = b;
    }

    public final Handler2 createHandler() {
        byte b = this.kind;
        if (b == 0) {
            return new PrimaryHandler(this);
        }
        return new SecondaryHandler(this);
    }
}
