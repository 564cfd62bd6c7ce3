/*
 * Thin final subclass handing its builder straight to ProtoWrapperBase.
 */
package unnamed;

public final class ProtoWrapper extends ProtoWrapperBase {
    public ProtoWrapper(ProtoBuilder builder) {
        super(builder);
    }
}
