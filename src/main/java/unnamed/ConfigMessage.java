/*
 * Defines a message type with a boolean, an int state, three strings and presence bits in
 * bitField0_. One default instance is created in the static block and registered with the base
 * class under this class. invokeMethod then returns, by numeric code, that instance, new empty
 * instances, schema info, an instance factory or a lazily built shared parser.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageBase {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private boolean enabled_;
    /**
     * The five hasFlag methods each read one bit of this field, 0x1 through 0x10.
     */
    private int bitField0_;
    private int state_;
    private String name_ = "";
    private String title_ = "";
    private String label_ = "";

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean hasFlagOne() {
        return (bitField0_ & 0x1) != 0;
    }

    public boolean hasFlagTwo() {
        return (bitField0_ & 0x2) != 0;
    }

    public boolean isEnabled() {
        return enabled_;
    }

    public boolean hasFlagThree() {
        return (bitField0_ & 0x4) != 0;
    }

    public String getName() {
        return name_;
    }

    public boolean hasFlagFour() {
        return (bitField0_ & 0x8) != 0;
    }

    public String getTitle() {
        return title_;
    }

    public boolean hasFlagFive() {
        return (bitField0_ & 0x10) != 0;
    }

    public String getLabel() {
        return label_;
    }

    // Maps the stored state to a 1-based status; unknown states count as the first status.
    public int getStatus() {
        // For example, state 2 returns 3, while a negative or out-of-range state such as 9 returns
        // 1, the same as state 0.
        switch (state_) {
            case 0:
                return 0x1;
            case 1:
                return 0x2;
            case 2:
                return 0x3;
            case 3:
                return 0x4;
            case 4:
                return 0x5;
            default:
                return 0x1;
        }
    }

    // Dispatches the message operation selected by the 1-based code.
    @Override
    public final Object invokeMethod(int method) {
        // Codes are shifted to zero-based. Code 1 returns the byte 1, code 3 the schema info, code
        // 4 a new instance, code 5 the factory, code 6 the default instance and code 7 the parser.
        // Other codes reach the default branch and throw.
        switch (method - 1) {
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 3: {
                return new ConfigMessage();
            }
            case 2: {
                MessageSchemaInfo info = new MessageSchemaInfo(ConfigMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoSyntax.SCHEMA_ENTRY, "", "", "", ""});
                return info;
            }
            case 0: {
                return (byte) 1;
            }
            case 4: {
                return new MessageInstanceFactory(ConfigMessage.DEFAULT_INSTANCE);
            }
            case 6: {
                MessageParser localParser = ConfigMessage.parser;
                // The unsynchronized read skips the lock once the parser exists, and the second
                // read inside the lock stops two threads from each creating one. Because the field
                // is volatile, other threads see the fully built parser.
                if (localParser == null) {
                    synchronized (ConfigMessage.class) {
                        localParser = ConfigMessage.parser;
                        if (localParser == null) {
                            localParser = new LazyMessageParser(ConfigMessage.DEFAULT_INSTANCE);
                            ConfigMessage.parser = localParser;
                        }
                    }
                }
                return localParser;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens during class initialization, so it is complete before any code of
        // this class can call invokeMethod.
        GeneratedMessageBase.addDefaultInstance(ConfigMessage.class, defaultInstance);
    }
}
