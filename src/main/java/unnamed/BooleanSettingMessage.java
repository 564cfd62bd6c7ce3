/*
 * Protocol message with a count and an enabled field, whose single default instance is created and
 * registered when the class loads.
 */
package unnamed;

public final class BooleanSettingMessage extends ProtoMessage {
    private static final BooleanSettingMessage DEFAULT_INSTANCE;
    private int count_;
    private boolean enabled_;

    static {
        BooleanSettingMessage booleanSetting = new BooleanSettingMessage();
        DEFAULT_INSTANCE = booleanSetting;
        ProtoMessage.register(BooleanSettingMessage.class, booleanSetting);
    }

    @Override // unnamed.ProtoMessage
    public final Object dispatch(int operation) {
        // Operation 1 returns 1, 3 raw message info over the default instance, 4 a new empty
        // message, 5 a builder and 6 the default instance; any other code, including 2, throws.
        int opIndex = operation - 1;
        if (opIndex != 0) {
            if (opIndex == 2) {
                Object[] objects = {"", ""};
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", objects);
            } else if (opIndex == 3) {
                return new BooleanSettingMessage();
            } else {
                if (opIndex == 4) {
                    return new ProtoBuilder(DEFAULT_INSTANCE);
                }
                if (opIndex != 5) {
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
        } else {
            return (byte) 1;
        }
    }
}
