/*
 * Holds a Payload together with enabled and expanded flags, all in final fields set once by the
 * constructor.
 */
package unnamed;

public final class ValuePayload {
    public final boolean enabled;
    public final boolean expanded;
    public final Payload payload;

    public ValuePayload(Payload payload, boolean enabled, boolean expanded) {
        this.payload = payload;
        this.enabled = enabled;
        this.expanded = expanded;
    }
}
