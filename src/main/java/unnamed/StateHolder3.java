/*
 * Pairs a state cell built from a zero PackedLong with an event buffer.
 */
package unnamed;

public final class StateHolder3 {
    public final LazyCell state = StateFactory.create(new PackedLong(0L));
    public final EventBuffer events = new EventBuffer();
}
