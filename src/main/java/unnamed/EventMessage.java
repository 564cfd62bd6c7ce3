/*
 * Holds one event record: a repeated list of EventEntry values, a name, a sequence number and
 * several millisecond timing fields. Presence of each scalar is tracked in bitField: a setter sets
 * its bit and stores the value, and a has-method tests that bit. The entry list starts as a shared
 * frozen empty list and is copied into a mutable list only when a mutator first needs it.
 * dispatchMethod answers numbered requests from MessageBase for the default instance, a new
 * instance, a builder, schema data or the lazily built parser.
 */
package unnamed;

import java.util.List;

public final class EventMessage extends MessageBase {
    /**
     * Presence bits: 1 name, 2 timestampMs, 4 durationMs, 8 sequence, 0x10 offsetMs, 0x20 startMs,
     * 0x40 endMs; for example setDurationMs then setEndMs leaves 0x44.
     */
    private int bitField;
    private long durationMs;
    /**
     * May point at the frozen ProtoArrayList.EMPTY, so every mutator calls ensureEntriesMutable
     * before changing it.
     */
    private ProtoList entries;
    private long timestampMs;
    private int sequence;
    private long offsetMs;
    private String name;
    private long startMs;
    private long endMs;
    private static final EventMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that a parser published by one thread inside the lock is fully visible to
     * threads that read it without the lock.
     */
    private static volatile MessageParser parser;

    static {
        DEFAULT_INSTANCE = new EventMessage();
        // Registered during class initialization, so it is in place before newBuilder or the
        // parser can ask for it.
        MessageBase.registerDefaultInstance(EventMessage.class, EventMessage.DEFAULT_INSTANCE);
    }

    public EventMessage() {
        // Sharing the empty list means no list is allocated until the first add, set or remove.
        this.entries = ProtoArrayList.EMPTY;
        this.name = "";
    }

    public static EventMessageBuilder newBuilder() {
        return (EventMessageBuilder)EventMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final boolean hasSequence() {
        return (this.bitField & 8) != 0;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final boolean hasOffsetMs() {
        return (this.bitField & 0x10) != 0;
    }

    public final long getStartMs() {
        return this.startMs;
    }

    public final boolean hasEndMs() {
        return (this.bitField & 0x40) != 0;
    }

    public final long getEndMs() {
        return this.endMs;
    }

    public final void setEntry(int index, EventEntry entry) {
        ensureEntriesMutable();
        this.entries.set(index, entry);
    }

    public final void addEntry(EventEntry entry) {
        // getClass() throws NullPointerException on a null entry before the list is copied or
        // changed.
        entry.getClass();
        ensureEntriesMutable();
        this.entries.add(entry);
    }

    public final void addAllEntries(Iterable values) {
        ensureEntriesMutable();
        MessageBuilderBase.addAll(values, this.entries);
    }

    public final void clearEntries() {
        // Reassigns the shared empty list instead of clearing in place, so the next mutation makes
        // a fresh copy.
        this.entries = ProtoArrayList.EMPTY;
    }

    public final void removeEntry(int index) {
        ensureEntriesMutable();
        this.entries.remove(index);
    }

    public final void setName(String name) {
        // A null name throws here, before the presence bit is set, so the bit never marks a value
        // that was not stored.
        name.getClass();
        this.bitField |= 1;
        this.name = name;
    }

    public final void setTimestampMs(long timestampMs) {
        this.bitField |= 2;
        this.timestampMs = timestampMs;
    }

    public final void setDurationMs(long durationMs) {
        this.bitField |= 4;
        this.durationMs = durationMs;
    }

    public final void setOffsetMs(long offsetMs) {
        this.bitField |= 0x10;
        this.offsetMs = offsetMs;
    }

    public final void setStartMs(long startMs) {
        this.bitField |= 0x20;
        this.startMs = startMs;
    }

    @Override
    public final Object dispatchMethod(int method) {
        // Requests are shifted by one: 1 gives byte 1, 3 schema info, 4 a new instance, 5 a
        // builder, 6 the default instance, 7 the parser. Any other value, including 2, reaches the
        // default branch and throws a NullPointerException.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] fieldInfo = {"", "", EventEntry.class, "", "", "", "", "", "", ""};
                return new MessageSchemaInfo(EventMessage.DEFAULT_INSTANCE, "", fieldInfo);
            }
            case 3: {
                return new EventMessage();
            }
            case 4: {
                return new EventMessageBuilder(EventMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return EventMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Parser is created lazily with double-checked locking.
                MessageParser result = EventMessage.parser;
                if(result == null) {
                    synchronized(EventMessage.class) {
                        // Read again under the lock so that two threads racing past the first
                        // check do not each create a parser.
                        result = EventMessage.parser;
                        if(result == null) {
                            result = new DefaultMessageParser(EventMessage.DEFAULT_INSTANCE);
                            EventMessage.parser = result;
                        }
                    }
                }
                return result;
            }
            default: {
                throw null;
            }
        }
    }

    public final void setEndMs(long endMs) {
        this.bitField |= 0x40;
        this.endMs = endMs;
    }

    // Replaces a frozen entry list with a mutable copy before it is changed.
    public final void ensureEntriesMutable() {
        if(!((ProtoListBase)this.entries).mutable) {
            this.entries = ClassListUtil.mutableCopy(this.entries);
        }
    }

    public final List getEntries() {
        // Returns the stored list itself, so callers see later changes and may see the frozen
        // shared empty list.
        return this.entries;
    }

    public final int getEntryCount() {
        return this.entries.size();
    }

    public final EventEntry getEntry(int index) {
        // An index outside 0..getEntryCount()-1 fails in the list's get; the cast holds because
        // addEntry and setEntry accept only EventEntry.
        return (EventEntry)this.entries.get(index);
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasTimestampMs() {
        return (this.bitField & 2) != 0;
    }

    public final long getTimestampMs() {
        return this.timestampMs;
    }

    public final boolean hasDurationMs() {
        return (this.bitField & 4) != 0;
    }
}
