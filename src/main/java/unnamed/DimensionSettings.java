/*
 * A protobuf-lite style message with two enum-valued fields, height and width, each read through a
 * getter that reports a mapped 0 as 1. The class registers one shared default instance when it
 * loads. The base class reaches construction, metadata, the default instance and a lazily built
 * parser through dispatch.
 */
package unnamed;

public final class DimensionSettings extends GeneratedMessageBase {
    private static final DimensionSettings DEFAULT_INSTANCE = new DimensionSettings();
    private static volatile MessageParser PARSER = null;
    private int bitField0;
    private int heightType;
    private int widthType;

    static {
        GeneratedMessageBase.registerDefaultInstance(DimensionSettings.class, DEFAULT_INSTANCE);
    }

    /**
     * Maps the stored number through EnumNumbers.fromValue, and a result of 0 comes back as 1, so
     * 0 and 1 read the same to callers.
     */
    public final int getHeightValue() {
        int u = EnumNumbers.fromValue(this.heightType);
        return u == 0 ? 1 : u;
    }

    public final int getWidthValue() {
        int u = EnumNumbers.fromValue(this.widthType);
        return u == 0 ? 1 : u;
    }

    // Lite message dispatch: 1 initialized flag, 3 message info, 4 new instance,
    // 5 builder factory, 6 default instance, 7 parser
    @Override
    public final Object dispatch(int i) {
        if (i == 1) {
            return (byte) 1;
        }
        if (i == 3) {
            EnumVerifier verifier = EnumVerifier.DEFAULT;
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", verifier, "", verifier});
        }
        if (i == 4) {
            return new DimensionSettings();
        }
        if (i == 5) {
            return new MessageInstanceFactory(DEFAULT_INSTANCE);
        }
        if (i != 6) {
            if (i != 7) {
                // Any other code, such as 2, throws a NullPointerException.
                throw null;
            }
            MessageParser messageParser = PARSER;
            // This is a double-checked lazy init: the volatile read lets later calls skip the
            // lock, and the second read inside the lock stops two racing threads from each
            // creating a parser.
            if (messageParser == null) {
                synchronized (DimensionSettings.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
            }
            return messageParser;
        }
        return DEFAULT_INSTANCE;
    }
}
