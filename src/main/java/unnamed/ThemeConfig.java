/*
 * A lite message class with five fields, numbered 1 to 5 by the constants. Its single default
 * instance is registered with ProtoLiteBase when the class loads. dispatch answers requests chosen
 * by Easing.ordinal(i), returning the schema description, a new instance, a builder, the default
 * instance or a lazily created parser.
 */
package unnamed;

public final class ThemeConfig extends ProtoLiteBase {
    public static final int DELAY_MILLIS_FIELD_NUMBER = 1;
    public static final int CONFIG_FIELD_NUMBER = 2;
    public static final int HEIGHT_FIELD_NUMBER = 3;
    public static final int QUALITY_FIELD_NUMBER = 4;
    public static final int WIDTH_FIELD_NUMBER = 5;
    private static final ThemeConfig DEFAULT_INSTANCE;
    private int bitField0;
    private ConfigMessage config;
    /**
     * delayMillis starts at 1000 rather than 0. The other numeric fields start at 0 and config at
     * null.
     */
    private int delayMillis = 1000;
    private int height;
    private int quality;
    private int width;

    private static volatile ProtoParser parser;

    public ThemeConfig() {
    }

    static {
        ThemeConfig themeConfig = new ThemeConfig();
        DEFAULT_INSTANCE = themeConfig;
        ProtoLiteBase.registerDefault(ThemeConfig.class, themeConfig);
    }

    @Override
    public final Object dispatch(int i, ProtoLiteBase other) {
        switch (Easing.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoRawInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "", "",
                                ModeVerifier.INSTANCE,
                                "", "", "", ""
                        }
                );
            case 3:
                return new ThemeConfig();
            case 4:
                return new ThemeConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the class. parser is volatile, so at most one
                // ProtoInstanceFactory is published and later calls skip the lock.
                ProtoParser result = parser;
                if (result == null) {
                    synchronized (ThemeConfig.class) {
                        result = parser;
                        if (result == null) {
                            result = new ProtoInstanceFactory(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            // Any other ordinal ends in a NullPointerException from throw null.
            default:
                throw null;
        }
    }
}
