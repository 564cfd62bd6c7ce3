/*
 * Concrete StubBase built from a StubOwner, adding nothing beyond the base constructor.
 */
package unnamed;

public final class StubWrapper extends StubBase {
    public StubWrapper(StubOwner iBinder) {
        super(iBinder);
    }
}
