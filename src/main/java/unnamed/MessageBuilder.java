/*
 * Builder that makes its wrapped message writable through ensureMutable and then appends an entry.
 */
package unnamed;

public final class MessageBuilder extends BaseWrapper {
    public final void addEntry(Entry entry) {
        ensureMutable();
        EntryContainer.appendEntry((EntryContainer) this.message, entry);
    }

    public MessageBuilder(MessagePrototype prototype) {
        super(prototype);
    }
}
