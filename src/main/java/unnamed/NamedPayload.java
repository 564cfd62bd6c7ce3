/*
 * Immutable pair of a name and its payload value.
 */
package unnamed;

public final class NamedPayload {
    public final String name;
    public final PayloadValue payload;

    public NamedPayload(String str, PayloadValue payloadValue) {
        this.name = str;
        this.payload = payloadValue;
    }
}
