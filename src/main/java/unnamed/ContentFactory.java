/*
 * Callback that ignores its Request argument and returns a new ContentOwner for the stored source,
 * passing kind 0 when this factory's kind is 0 and kind 1 for any other value.
 */
package unnamed;

public final class ContentFactory implements CallbackHolder {
    public final byte kind;
    public final StateOwner2 source;

    public ContentFactory(StateOwner2 source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        StateOwner2 source = this.source;
        Request request = (Request) obj;
        switch (kind) {
            case 0:
                return new ContentOwner(source, (byte) 0);
            default:
                return new ContentOwner(source, (byte) 1);
        }
    }
}
