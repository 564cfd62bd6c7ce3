/*
 * Protobuf-lite style message holding a status, an enabled flag, a code and an expiry, with
 * presence tracked in a bit field. The static initializer creates the shared default instance and
 * registers it with ProtoLiteBase before dynamicMethod can hand it out. dynamicMethod dispatches
 * on the decoded action index to return schema info, a new instance, a builder, the default
 * instance or a lazily created parser.
 */
package unnamed;

public final class AdConfigMessage extends ProtoLiteBase {
    private int status;
    private boolean enabled;
    private int code;
    private long expiry;

    public AdConfigMessage() {
    }
    static {
        AdConfigMessage defaultInstance = new AdConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoLiteBase.registerDefaultInstance(AdConfigMessage.class, defaultInstance);
    }
    @Override
    public final Object dynamicMethod(int action, ProtoLiteBase argument) {
        // Easing.toIndex maps the raw action to the case index used below; case 0 answers with the
        // byte 1.
        switch (Easing.toIndex(action)) {
            case 2:
                Object[] objects = new Object[]{"", "", AdConfigEntry.STATUS_VERIFIER, "", AdConfigEntry.CODE_VERIFIER, "", ""};
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new AdConfigMessage();

            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, and it is re-read under the class
                // lock, so threads racing here publish at most one factory.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (AdConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoInstanceFactory(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 0:
                return (byte) 1;
            default:
                throw null;
        }
    }

    private static final AdConfigMessage DEFAULT_INSTANCE;
    private int bitField;

    private static volatile ProtoParser PARSER;
}
