/*
 * Defines a GeneratedMessageLite message that holds a count, a byte payload and an optional
 * PolicySettings. A static block creates the default instance and passes it to a base-class
 * helper. parseFrom, newBuilder, getParserForType and the u dispatcher all start from that
 * instance. Whether settings was set is tracked in bitField.
 */
package unnamed;

public final class SyncConfig extends GeneratedMessageLite {
    private static final SyncConfig DEFAULT_INSTANCE;
    /**
     * Created lazily on the first request in u and published through this volatile field.
     */
    private static volatile MessageParser PARSER;
    private int bitField;
    private int count;
    private BytesFieldValue data = BytesFieldValue.F;
    private PolicySettings settings;

    static {
        SyncConfig syncConfig = new SyncConfig();
        DEFAULT_INSTANCE = syncConfig;
        GeneratedMessageLite.s(SyncConfig.class, syncConfig);
    }

    public static SyncConfig parseFrom(BytesFieldValue bytes, NonNullHolder nonNullHolder) {
        return (SyncConfig) GeneratedMessageLite.l(DEFAULT_INSTANCE, bytes, nonNullHolder);
    }

    public static SyncConfigBuilder newBuilder() {
        return (SyncConfigBuilder) DEFAULT_INSTANCE.p();
    }

    public static MessageParser getParserForType() {
        return DEFAULT_INSTANCE.n();
    }

    public final PolicySettings getSettings() {
        PolicySettings policySettings = this.settings;
        // An unset settings field reads as the PolicySettings default instance, never null.
        return policySettings == null ? PolicySettings.getDefaultInstance() : policySettings;
    }

    public final void setData(BytesFieldValue bytes) {
        // getClass throws NullPointerException on null before the field is assigned, so this
        // setter never stores null.
        bytes.getClass();
        this.data = bytes;
    }

    public final void setSettings(PolicySettings policySettings) {
        this.settings = policySettings;
        // Bit 0 of bitField records that settings was set; passing null still sets the bit.
        this.bitField |= 1;
    }

    @Override
    public final Object u(int i, GeneratedMessageLite message) {
        switch (CollectionUtil.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                SyncConfig syncConfig = DEFAULT_INSTANCE;
                return new pfb(syncConfig, "", objArr);
            case 3:
                return new SyncConfig();
            case 4:
                return new SyncConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the second check under the class lock makes concurrent first calls create
                // only one InstanceParser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SyncConfig.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // Any index without a case throws NullPointerException, since throw null does.
                throw null;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final BytesFieldValue getData() {
        return this.data;
    }
}
