/*
 * Defines a lite-runtime message with one repeated field of entries, starting empty. The runtime
 * calls `dispatch` with a request code, which maps to an ordinal. That ordinal picks schema info,
 * a new instance, a builder, the default instance or the shared parser.
 */
package unnamed;

public final class ProtoMessage extends MessageBuilderParent {
    /**
     * Created lazily with double-checked locking; `volatile` makes a parser published by one
     * thread visible to the others.
     */
    private static volatile ProtoParser PARSER;
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private ProtoList fields = ProtoArrayList.EMPTY;

    static {
        // Registered at class load so the runtime can find the default instance before any message
        // is built.
        MessageBuilderParent.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i, MessageBuilderParent messageBuilderParent) {
        int method = Interpolator.ordinalOf(i);
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            // Schema info links the default instance with the entry class used for the repeated
            // field.
            return new RawProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", ProtoEntry.class});
        }
        if (method == 3) {
            return new ProtoMessage();
        }
        if (method == 4) {
            return new MessageBuilder(DEFAULT_INSTANCE);
        }
        if (method == 5) {
            return DEFAULT_INSTANCE;
        }
        if (method == 6) {
            ProtoParser protoParser = PARSER;
            if (protoParser == null) {
                synchronized (ProtoMessage.class) {
                    protoParser = PARSER;
                    if (protoParser == null) {
                        protoParser = new ProtoLazyParser(DEFAULT_INSTANCE);
                        PARSER = protoParser;
                    }
                }
            }
            return protoParser;
        }
        throw null;
    }
}
