/*
 * Protobuf-lite message with an int status and an optional config sub-message. Building, parsing
 * and the default instance all go through the GeneratedMessageLite base, which calls u with a
 * method selector to get each piece.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessageLite {
    
    private static volatile MessageParser parser;
    private static final ProtoMessage7 DEFAULT_INSTANCE = new ProtoMessage7();
    // Field names are resolved reflectively by the message schema.
    private int zza;
    private int zzb;
    private ProtoMessage7Config zzc;
    
    static {
        GeneratedMessageLite.s(ProtoMessage7.class, DEFAULT_INSTANCE);
    }
    
    public static ProtoMessage7Builder newBuilder() {
        return (ProtoMessage7Builder) DEFAULT_INSTANCE.p();
    }
    
    public static ProtoMessage7 parseFrom(BytesFieldValue data, NonNullHolder extensionRegistry) {
        return (ProtoMessage7) GeneratedMessageLite.l(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public final ProtoMessage7Config getConfig() {
        ProtoMessage7Config config = this.zzc;
        // When no config has been set, callers get ProtoMessage7Config.A() rather than null.
        return config == null ? ProtoMessage7Config.A() : config;
    }
    
    public final int getStatus() {
        return this.zzb;
    }
    
    public final void setConfig(ProtoMessage7Config config) {
        this.zzc = config;
        // Bit 0 of zza marks the config as present; the setter sets it and nothing shown here
        // clears it.
        this.zza |= 1;
    }
    
    @Override
    public final Object u(int method, GeneratedMessageLite message) {
        // After mx0.D maps the selector, case 3 makes a fresh instance, 4 a builder, 5 returns the
        // shared default and 6 the parser, while 0 answers byte 1. Any other selector reaches
        // throw null, which raises NullPointerException.
        switch (mx0.D(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return new pfb(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage7();
            case 4:
                return new ProtoMessage7Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile parser is read once without a lock, then checked again under the
                // class lock, so only one InstanceParser is ever created and published.
                MessageParser result = parser;
                if (result == null) {
                    synchronized (ProtoMessage7.class) {
                        result = parser;
                        if (result == null) {
                            result = new InstanceParser(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            default:
                throw null;
        }
    }
}
