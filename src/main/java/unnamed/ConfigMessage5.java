/*
 * Keeps one presence bit in bitField0 per optional field and registers one shared default instance
 * when the class loads. dynamicMethod maps an integer code to that default instance, a new
 * instance, a builder, a y08 built from the field table, or a parser created lazily and shared
 * across threads.
 */
package unnamed;

/**
 * Generated lite message with a display mode, an enabled flag and three strings.
 */
public final class ConfigMessage5 extends GeneratedLiteMessage {
    private static final ConfigMessage5 DEFAULT_INSTANCE;

    static {
        ConfigMessage5 configMessage = new ConfigMessage5();
        DEFAULT_INSTANCE = configMessage;
        // Registers the same object that DEFAULT_INSTANCE holds, so the registry and
        // getDefaultInstance hand out one instance.
        GeneratedLiteMessage.registerDefaultInstance(ConfigMessage5.class, configMessage);
    }

    /**
     * Presence bits: the hasField methods test 1, 2, 4, 8 and 16, and nothing in this class sets
     * them.
     */
    private int bitField0;
    private int displayMode_;
    private boolean enabled_;
    private String name_ = "";
    private String label_ = "";
    private String token_ = "";

    // Maps the stored mode 0..4 to 1..5; anything else counts as 1.
    public final int getDisplayMode() {
        int mode;
        switch (displayMode_) {
            case 0 -> mode = 1;
            case 1 -> mode = 2;
            case 2 -> mode = 3;
            case 3 -> mode = 4;
            case 4 -> mode = 5;
            default -> mode = 0;
        }
        // A stored code outside 0..4 falls to the default, whose 0 is then replaced by 1, so both
        // a stored 7 and a stored 0 read as 1.
        return mode == 0 ? 1 : mode;
    }

    public ConfigMessage5() {
    }

    public final boolean hasFieldOne() {
        return (bitField0 & 1) != 0;
    }

    public final boolean hasFieldTwo() {
        return (bitField0 & 2) != 0;
    }

    public final boolean isEnabled() {
        return enabled_;
    }

    public final boolean hasFieldFour() {
        return (bitField0 & 4) != 0;
    }

    public final String getName() {
        return name_;
    }

    public final boolean hasFieldEight() {
        return (bitField0 & 8) != 0;
    }

    public final String getLabel() {
        return label_;
    }

    public final boolean hasFieldSixteen() {
        return (bitField0 & 16) != 0;
    }

    public final String getToken() {
        return token_;
    }

    public static ConfigMessage5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Volatile, so the double-checked creation in dynamicMethod publishes a fully built parser to
     * other threads.
     */
    private static volatile ShadedMessageParser PARSER;

    @Override
    public final Object dynamicMethod(int method) {
        ShadedMessageParser parser;
        // Codes are shifted down by one. Code 1 returns the byte 1, 3 the y08, 4 a new instance, 5
        // a builder, 6 the default instance and 7 the parser. Code 2 and any other code throw
        // NullPointerException.
        int i = method - 1;
        if (i != 0) {
            if (i == 2) {
                Object[] objects = new Object[7];
                objects[0] = "";
                objects[1] = "";
                objects[2] = EnumVerifiers.DISPLAY_MODE;
                objects[3] = "";
                objects[4] = "";
                objects[5] = "";
                objects[6] = "";
                return new y08(DEFAULT_INSTANCE, "", objects);
            }
            if (i == 3) {
                return new ConfigMessage5();
            }
            if (i == 4) {
                return new ConfigMessage5Builder(DEFAULT_INSTANCE);
            }
            if (i == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i != 6) {
                throw null;
            }
            ShadedMessageParser parser2 = PARSER;
            if (parser2 != null) {
                return parser2;
            }
            // Rechecks under the class lock, so concurrent first callers create only one
            // DefaultInstanceParser.
            synchronized (ConfigMessage5.class) {
                parser2 = PARSER;
                if (parser2 == null) {
                    parser2 = new DefaultInstanceParser(DEFAULT_INSTANCE);
                    PARSER = parser2;
                }
                parser = parser2;
            }
            return parser;
        }
        return (byte) 1;
    }
}
