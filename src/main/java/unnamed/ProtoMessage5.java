/*
 * Protocol-buffers-lite message with two int fields and a presence bit field; its default instance
 * is created and registered with the base class when the class loads. The base class requests
 * metadata through dispatch, which answers by operation with byte 1 for case 0, the schema info, a
 * new instance, a builder, the default instance or a shared parser.
 */
package unnamed;

public final class ProtoMessage5 extends ProtoLiteBase {
    private static final ProtoMessage5 DEFAULT_INSTANCE;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    private static volatile ProtoParser parser;
    private int bitField;
    private int numberOne;
    private int numberTwo;

    static {
        ProtoMessage5 protoMessage5 = new ProtoMessage5();
        DEFAULT_INSTANCE = protoMessage5;
        ProtoLiteBase.registerDefaultInstance(ProtoMessage5.class, protoMessage5);
    }

    @Override
    public final Object dispatch(int i, ProtoLiteBase arg1) {
        switch (Easing.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoMessage5();
            case 4:
                return new LiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is built lazily with double-checked locking, and the volatile field
                // makes the instance built inside the lock visible to other threads.
                ProtoParser protoParser = parser;
                if (protoParser == null) {
                    synchronized (ProtoMessage5.class) {
                        protoParser = parser;
                        if (protoParser == null) {
                            protoParser = new ProtoInstanceFactory(DEFAULT_INSTANCE);
                            parser = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                throw null;
        }
    }
}
