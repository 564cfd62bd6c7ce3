/*
 * Generated-style protobuf message with one int field, mode_, and a presence bit. dynamicMethod
 * answers the runtime's numbered requests for message info, new instances, builders and the shared
 * default instance.
 */
package unnamed;

public final class ProtoConfig extends ProtoMessage4 {
    private int bitField;
    private int mode_;

    private static final ProtoConfig DEFAULT_INSTANCE;

    public static ComparatorAdapter newBuilder() {
        return (ComparatorAdapter)DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {

        // Dispatches on i - 1; values with no case reach throw null, which raises
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;

            case 2:
                ProtoConfig DEFAULT_INSTANCE2 = ProtoConfig.DEFAULT_INSTANCE;
                Object[] objects = {"", "", ProtoFieldTypes.FIELD_INFO};
                return new RawMessageInfo(DEFAULT_INSTANCE2, "", objects);

            case 3:
                return new ProtoConfig();

            case 4:
                return new ComparatorAdapter(DEFAULT_INSTANCE); // builder

            case 5:
                return DEFAULT_INSTANCE;
        }

        throw null;
    }

    static {
        // The default instance is created and registered when the class loads, before newBuilder
        // can use it.
        DEFAULT_INSTANCE = new ProtoConfig();
        ProtoMessage4.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    public static void setMode(ProtoConfig protoConfig, int i) {
        // Stores one less than the argument, e.g. setMode(c, 3) leaves mode_ at 2, and bit 0 marks
        // the field as set.
        protoConfig.mode_ = i -1;
        protoConfig.bitField |= 1;
    }
}
