/*
 * Message type with three int fields and one shared default instance, registered with LiteMessage
 * when the class loads.
 */
package unnamed;

public final class SettingsMessage2 extends LiteMessage {
    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();

    private int mode;
    private int count;

    private int level;



    @Override
    public final Object dynamicMethod(int op) {
        // Dispatches on op - 1: op 1 yields 1, op 3 the field table, op 4 a new instance, op 5 a
        // builder, op 6 the default instance; any other op throws NullPointerException through
        // throw null.
        switch (op - 1) {
            case 0:
                return (byte)1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoVerifiers.COUNT_VERIFIER, "", EnumVerifierSet.LEVEL_VERIFIER});
            case 3:
                return new SettingsMessage2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }

    static {
        LiteMessage.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }
}
