/*
 * A handle to one entry in a SlotBuffer's ring array; cancel removes the entry only if the buffer
 * has not yet moved past it.
 */
package unnamed;

public final class CancellableTicket implements Disposable {
    public final SlotBuffer owner;
    public final long index;
    public final Object value;
    public final ViewUpdater updater;

    public CancellableTicket(SlotBuffer owner, long index, Object value, ViewUpdater updater) {
        this.owner = owner;
        this.index = index;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public final void cancel() {
        SlotBuffer owner = this.owner;
        synchronized (owner) {
            // Indexes below headIndex are already consumed, so nothing is cleared.
            if (this.index >= owner.headIndex()) {
                Object[] slots = owner.slots;
                long index = this.index;
                // clear the slot only if it still holds this ticket
                if (slots[((int) index) & (slots.length - 1)] == this) {
                    Slots.set(slots, index, Slots.EMPTY);
                    owner.cleanupTail();
                }
            }
        }
    }
}
