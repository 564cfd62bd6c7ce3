/*
 * Message type with two int fields and two jcb values, plus one shared default instance that is
 * registered with zcb when the class loads. u answers zcb's requests by kind with a marker byte, a
 * schema object, a fresh instance, an ebb over the default, the default itself, or a lazily
 * created parser.
 */
package unnamed;

public final class SettingsMessage extends zcb {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile deb PARSER;
    private int bits_;
    private int version_;
    private jcb primary_ = jcb.x;
    /**
     * Field initializers run in order, so secondary_ starts with the same jcb.x value as primary_.
     */
    private jcb secondary_ = primary_;

    static {
        SettingsMessage instance = new SettingsMessage();
        DEFAULT_INSTANCE = instance;
        // Registration happens once in the static block, so the default exists before any call to
        // u returns it.
        zcb.s(SettingsMessage.class, instance);
    }

    @Override
    public final Object u(int i, zcb other) {
        switch (ix0.D(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new heb(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new ebb(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read avoids taking the lock once PARSER is
                // set, and the second check inside the lock stops two threads from each creating a
                // parser.
                deb parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ycb(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
