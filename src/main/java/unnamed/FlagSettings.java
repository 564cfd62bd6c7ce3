/*
 * Message class on ProtoLiteBase holding an enabled flag and an integer mode, with a builder and a
 * lazily created parser served through dynamicMethod.
 */
package unnamed;

public final class FlagSettings extends ProtoLiteBase
{
    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;
    /**
     * Created and registered with ProtoLiteBase in the static block; it is also the template for
     * builders and for the parser.
     */
    private static final FlagSettings DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;

    static
    {
        FlagSettings flagSettings = new FlagSettings();
        DEFAULT_INSTANCE = flagSettings;
        ProtoLiteBase.registerDefaultInstance(FlagSettings.class, flagSettings);
    }

    private boolean enabledFlag;
    /**
     * Presence bits: setEnabled sets bit 1 and setMode sets bit 2, so a field set to its default
     * value is still marked as set.
     */
    private int bitField0;

    private int modeValue;

    public static FlagSettingsBuilder newBuilder() {
        return (FlagSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setEnabled(final boolean z) {
        bitField0 |= 1;
        enabledFlag = z;
    }

    @Override
    public final Object dynamicMethod(final int i, final ProtoLiteBase obj) {
        // Dispatches on Easing.ordinalOf(i): 0 returns 1 as a byte, 2 the message info, 3 a fresh
        // instance, 4 a builder, 5 the shared default and 6 the parser.
        switch(Easing.ordinalOf(i))
        {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[] {
                        "", "", ""
                });
            case 3:
                return new FlagSettings();
            case 4:
                return new FlagSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser parserVar = PARSER;
                // Double-checked locking: PARSER is volatile and is read again under the class
                // lock, so only one parser is published even when several threads race here.
                if(parserVar == null)
                {
                    synchronized(FlagSettings.class)
                    {
                        parserVar = PARSER;
                        if(parserVar == null)
                        {
                            parserVar = new ProtoInstanceFactory(FlagSettings.DEFAULT_INSTANCE);
                            PARSER = parserVar;
                        }
                    }
                    return parserVar;
                } else {
                    return parserVar;
                }
        }
        throw null;
    }

    public final void setMode(final int n) {
        bitField0 |= 2;
        modeValue = n;
    }

    public final boolean isEnabled() {
        return enabledFlag;
    }
}
