/*
 * Hands key entries from an iterator to a consumer depending on mode. Mode 0 ignores them; any
 * other mode applies entries for repeating keys and only logs a warning for non-repeating ones.
 */
package unnamed;

import java.util.Iterator;

public final class RepeatKeyHandler {
    public final byte mode;

    public RepeatKeyHandler(byte b) {
        this.mode = b;
    }

    private final void skipEntry(KeyEntry keyEntry, Iterator it, EntryConsumer entryConsumer) {
    }

    public final void applyEntries(KeyEntry keyEntry, Iterator it, EntryConsumer entryConsumer) {
        switch (this.mode) {
            case 0:
                return;
            default:
                if (keyEntry.repeating) {
                    // Past a nesting depth of 20, hand entries over directly instead of recursing
                    if (keyEntry.recursive && ((StackState) StackState.CURRENT.get()).depth > 20) {
                        while (it.hasNext()) {
                            String key = keyEntry.key;
                            entryConsumer.accept(it.next(), key);
                        }
                        return;
                    }
                    // Below that depth, or when the key is not recursive, the key entry applies
                    // the entries itself.
                    keyEntry.applyTo(it, entryConsumer);
                    return;
                }
                AppLog2.warn("non repeating key");
                return;
        }
    }
}
