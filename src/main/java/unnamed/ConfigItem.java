/*
 * Holds one config flag as a key plus a single value, and answers the generic message runtime
 * through dynamicMethod with its parse info, new instances, builders and the shared default
 * instance registered when the class loads.
 */
package unnamed;

/**
 * One flag of a config message: its key and one value, whose type typeCase tells (1 long,
 * 2 bool, 3 double, 4 string, 5 bytes; 0 none).
 */
public final class ConfigItem extends BaseMessage {
    private static final ConfigItem DEFAULT_INSTANCE = new ConfigItem();

    static {
        registerDefaultInstance(ConfigItem.class, DEFAULT_INSTANCE);
    }

    private String key = "";
    private int typeCase;
    private Object value;

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * A null key throws NullPointerException at getClass, so key is never null.
     */
    public void setKey(String key) {
        key.getClass();
        this.key = key;
    }

    /**
     * Each value setter replaces both typeCase and value, so only the last one set survives;
     * setLongValue(5) then setBoolValue(true) leaves typeCase 2.
     */
    public void setLongValue(long value) {
        typeCase = 1;
        this.value = value;
    }

    public void setBoolValue(boolean value) {
        typeCase = 2;
        this.value = value;
    }

    public void setDoubleValue(double value) {
        typeCase = 3;
        this.value = value;
    }

    public void setStringValue(String value) {
        value.getClass();
        typeCase = 4;
        this.value = value;
    }

    public void setBytesValue(ByteData value) {
        value.getClass();
        typeCase = 5;
        this.value = value;
    }

    @Override
    public Object dynamicMethod(int method) {
        // Codes shift down by one: 1 gives the byte 1, 3 the message info, 4 a fresh item, 5 a
        // builder, 6 the default instance; 2 or anything outside 1 to 6 throws.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ConfigItem();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
