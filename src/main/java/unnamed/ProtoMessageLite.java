/*
 * Defines a message type with flags and timestamp fields. Its single default instance is created
 * and registered with v2c.k when the class loads.
 */
package unnamed;

public final class ProtoMessageLite extends v2c {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private int flags;
    private long timestamp;

    static {
        ProtoMessageLite defaultInstance = new ProtoMessageLite();
        DEFAULT_INSTANCE = defaultInstance;
        v2c.k(ProtoMessageLite.class, defaultInstance);
    }

    /**
     * Maps i − 1 to a result: 0 gives byte 1, 2 a ProtoRawInfo with blank descriptor data, 3 a
     * fresh instance, 4 a factory and 5 the shared default. 1 and all other values throw
     * NullPointerException through throw null.
     */
    @Override
    public final Object f(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new ProtoDefaultFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
