/*
 * Lite message with three string fields and a bit field. A single default instance is built and
 * registered in the static block, and dynamicMethod answers the runtime's numbered requests with
 * it.
 */
package unnamed;

public final class ConfigMessage2 extends LiteMessage {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private ByteSequence unknownFields = ByteSequence.EMPTY;
    private String firstString = "";
    private String secondString = "";
    private String thirdString = "";

    static {
        ConfigMessage2 defaultInstance = new ConfigMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefault(ConfigMessage2.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one, so requests 1, 3, 4, 5 and 6 reach the cases, and
        // request 2 or any other value falls to the default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldInfo = {"", "", "", "", "", KindVerifier.INSTANCE};
                return new EncodedMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new TaskWrapper2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

}
