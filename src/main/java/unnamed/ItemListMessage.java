/*
 * Message type that holds a list of ListItem entries. Its static block registers the default
 * instance with z3b.s. The u method picks what to return from Easing.ordinalOf(method): a byte 1,
 * an h5b built from the default instance and ListItem.class, a new instance, a new builder, the
 * default instance, or a lazily created y3b parser. addItem appends to items, first swapping in a
 * copy when the list's w flag is false.
 */
package unnamed;

public final class ItemListMessage extends z3b {
    public static final int DEFAULT_TAG = 1;
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    /**
     * Starts as the shared g5b.A list; addItem replaces it with a copy before its first append
     * when the w flag is false.
     */
    private g4b items = g5b.A;
    private static volatile d5b PARSER;

    static {
        z3b.s(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.p();
    }

    @Override
    public final Object u(
            int method, z3b argument
    ) {
        // Only tags 0 and 2 to 6 are handled; any other tag, 1 included, reaches the default
        // branch.
        int tag = Easing.ordinalOf(method);
        switch (tag) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objects = new Object[]{
                        "",
                        ListItem.class
                };
                return new h5b(DEFAULT_INSTANCE, "", objects);
            }
            case 3: return new ItemListMessage();
            case 4: return new ItemListBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            // Double-checked locking: the volatile PARSER lets threads skip the lock once the
            // parser is set, and the second read inside the lock stops two threads from each
            // building one.
            case 6: {
                d5b parser = PARSER;
                if (parser == null) {
                    synchronized (ItemListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new y3b(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Throwing null raises a NullPointerException for unhandled tags.
            default: throw null;
        }
    }

    public final void addItem(
            ListItem item
    ) {
        g4b list = this.items;
        // Replace an immutable list with a mutable copy of twice the size before adding.
        if (!((z2b) list).w) {
            int size = list.size();
            // For example, a list of three items is swapped for a copy built with B(6); storing it
            // back in items makes later calls read and extend the copy.
            list = list.B(size + size);
            this.items = list;
        }

        list.add(item);
    }
}
