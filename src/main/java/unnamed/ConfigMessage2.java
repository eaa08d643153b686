/*
 * Message type with one string field that answers the message runtime's requests by numeric id in
 * newMessage, sharing one default instance registered when the class loads.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessage2
{
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private String value_;
    private int bitField0_;
    
    static {
        GeneratedMessage2.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE = new ConfigMessage2());
    }
    
    public ConfigMessage2() {
        this.value_ = "";
    }
    
    @Override
    public final Object newMessage(final int methodId) {
        // Id 1 returns the byte 1, 3 the schema info on the default instance, 4 a fresh instance,
        // 5 a factory and 6 the default instance; other ids throw NullPointerException.
        switch (methodId - 1) {
            default: {
                throw null;
            }
            case 2: {
                return new MessageInfo(ConfigMessage2.DEFAULT_INSTANCE, "", new Object[] { "", "" });
            }
            case 0: {
                return (byte)1;
            }
            case 3: {
                return new ConfigMessage2();
            }
            case 4: {
                return new MessageFactory(ConfigMessage2.DEFAULT_INSTANCE);
            }
            case 5: {
                return ConfigMessage2.DEFAULT_INSTANCE;
            }
        }
    }
}
