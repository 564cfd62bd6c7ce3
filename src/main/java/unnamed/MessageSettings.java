/*
 * Message holding a sequence number, title, subtitle, unit, priority and limit. Each is written
 * through a static setter that also marks the field as present in bitField0. The static
 * initialiser creates and registers the default instance that newBuilder and dynamicMethod build
 * from.
 */
package unnamed;

public final class MessageSettings extends ProtoLiteBase {
    private static final MessageSettings DEFAULT_INSTANCE;

    /**
     * Presence bits: 0x1 sequence, 0x2 title, 0x4 unit, 0x8 subtitle, 0x10 priority, 0x20 limit.
     * The setters only set bits; none here clears them.
     */
    private int bitField0;

    private int sequence;

    private String title = "";

    private String subtitle = "";

    private int unit;

    private int priority;

    private int limit;

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) (DEFAULT_INSTANCE.createBuilder());
    }

    static {
        MessageSettings defaultInstance = new MessageSettings();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(
                MessageSettings.class, defaultInstance);
    }

    @Override
    public final java.lang.Object dynamicMethod(int method) {
        // Cases are offset by one. Method 1 returns 1, 3 the schema info, 4 a new empty message, 5
        // a builder over the default, and 6 the default instance. Any other value reaches the
        // default branch.
        switch (method - 1) {
            case 0x0:
                return (byte) 0x1;
            case 0x2:
                Object[] objectArr;
                {
                    objectArr = new Object[]{"", "", "", "", ConstantHolder.DEFAULT, "", "", ""};
                }
                MessageSettings gVar2 = DEFAULT_INSTANCE;
                return new RawProtoInfo2(gVar2, "", objectArr);
            case 0x3:
                return new MessageSettings();
            case 0x4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 0x5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public static void setLimit(MessageSettings messageSettings, int limit) {
        messageSettings.bitField0 |= 0x20;
        messageSettings.limit = limit;
    }

    public static void setPriority(MessageSettings messageSettings, int priority) {
        messageSettings.bitField0 |= 0x10;
        messageSettings.priority = priority;
    }

    public static void setSequence(MessageSettings messageSettings, int sequence) {
        messageSettings.bitField0 |= 0x1;
        messageSettings.sequence = sequence;
    }

    public static void setSubtitle(MessageSettings messageSettings, String value) {
        messageSettings.bitField0 |= 0x8;
        messageSettings.subtitle = value;
    }

    public static void setTitle(MessageSettings messageSettings, String value) {
        // A null title throws a NullPointerException here, before any bit is set.
        value.getClass();
        messageSettings.bitField0 |= 0x2;
        messageSettings.title = value;
    }

    public static void setUnit(MessageSettings messageSettings, int unit) {
        // The stored unit is whatever EnumConverter.forNumber returns for the given number; the
        // presence bit is set afterwards.
        messageSettings.unit = EnumConverter.forNumber(unit);
        messageSettings.bitField0 |= 0x4;
    }
}
