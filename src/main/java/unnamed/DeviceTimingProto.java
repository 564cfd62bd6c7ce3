/*
 * Message type carrying an optional ProtoConfig plus start and end times in milliseconds. The
 * static initialiser creates and registers a single default instance, which backs dynamicMethod's
 * default, builder, schema and parser cases. getConfig never returns null.
 */
package unnamed;

public final class DeviceTimingProto extends MessageBuilderParent {

    private static final DeviceTimingProto DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoConfig config;
    private long startMillis;
    private long endMillis;

    private UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;

    /**
     * Dispatches on the index Interpolator.getMethodIndex derives from method. Index 0 answers 1,
     * 2 returns schema info tied to the default instance, 3 a fresh empty message, 4 a
     * ProtoMessageInfo over the default, 5 the default itself, and 6 the shared parser.
     */
    @Override
    public final Object dynamicMethod(int method, MessageBuilderParent arg) {
        switch (Interpolator.getMethodIndex(method)) {
            case 0x0:
                return (byte) 0x1;

            case 0x2:
                Object[] objectArr1;
                {
                    objectArr1 = new Object[]{"", "", "", "", ""};
                }
                DeviceTimingProto aVar2 =
                        DEFAULT_INSTANCE;
                return new RawProtoInfo(aVar2, "", objectArr1);

            case 0x3:
                return new DeviceTimingProto();

            case 0x4:
                return new ProtoMessageInfo(DEFAULT_INSTANCE);

            case 0x5:
                return DEFAULT_INSTANCE;

            case 0x6:
                // Lazily creates the shared parser with double-checked locking
                ProtoParser z = PARSER;
                if (z == null) {
                    synchronized (DeviceTimingProto.class) {
                        z = PARSER;
                        if (z == null) {
                            z = new ProtoLazyParser(DEFAULT_INSTANCE);
                            PARSER = z;
                        }
                    }
                }
                return z;
            default:
                throw null;
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * volatile is what lets the double-checked creation in case 6 publish a fully built parser to
     * other threads.
     */
    private static volatile ProtoParser PARSER;

    static {
        DeviceTimingProto aVar = new DeviceTimingProto();
        DEFAULT_INSTANCE = aVar;
        registerDefaultInstance(DeviceTimingProto.class, aVar);
    }

    public final long getEndMillis() {
        return endMillis;
    }

    public static DeviceTimingProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ProtoConfig getConfig() {
        ProtoConfig proto = config;
        // An unset config reads as ProtoConfig.getDefault().
        return proto == null ? ProtoConfig.getDefault() : proto;
    }
}
