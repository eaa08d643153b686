/*
 * A protobuf-lite message with presence bits kept in zzb; setTimestamp sets bit 8, hasId reads bit
 * 1 and hasExtra reads bit 16. The static block creates DEFAULT_INSTANCE and registers it with
 * ProtoBase, and newBuilder and dynamicMethod both depend on it. dynamicMethod serves the
 * runtime's requests by number: the field layout, a new instance, a builder, the default instance,
 * or a parser created once.
 */
package unnamed;

import java.util.List;

/**
 * Generated protobuf lite message.
 */
public final class PreferenceProto extends ProtoBase {
    // The message fields are found by name at runtime, so they keep their generated names.
    private int zzb;

    private String zzg = "";

    private ByteBlock zze = ByteBlock.DEFAULT;

    private boolean zzf;

    private boolean zzn;

    private boolean zzo;

    private long zzh;

    private ProtoList zzi = PackedList.EMPTY_LIST;

    private ProtoList zzj = PackedList.EMPTY_LIST;

    private RecordList zzk = EmptyRecords.EMPTY;

    private Details zzm;

    private Extra zzp;

    private static final PreferenceProto DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    private static final ListFactory listFactory =
            new RecordListFactory((byte) 16);

    public final void setTimestamp(long value) {
        // Sets the presence bit before the value, so the field counts as present even when value
        // is 0.
        zzb |= 8;
        zzh = value;
    }

    public static ForwardingWrapper2 newBuilder() { return (ForwardingWrapper2) DEFAULT_INSTANCE.createBuilder(); }

    @Override
    public final Object dynamicMethod(int method) {
        // Requests are shifted by one; values with no case, including 2, reach default and throw a
        // NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The layout pairs the default instance with the field descriptor array; the
                // runtime finds the fields by name, so the zz names must stay as they are.
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ValueVerifier.DEFAULT, "", "", "", ""});
            case 3:
                return new PreferenceProto();
            case 4:
                return new ForwardingWrapper2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER makes all threads share one
                // InstanceParser, built on first use.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PreferenceProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public static PreferenceProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasId() { return (zzb & 1) != 0; }

    public final ByteBlock getMode() { return zze; }

    public final boolean isFlagged() { return zzf; }

    public final String getLabel() { return zzg; }

    public final long getTimestamp() { return zzh; }

    public final ProtoList getItems() { return zzi; }

    public final ProtoList getTags() { return zzj; }

    /**
     * Each call wraps zzk in a new RecordListView that converts entries through listFactory.
     */
    public final List getRecords() { return new RecordListView(zzk, listFactory); }

    public final Details getDetails() {
        Details details2 = zzm;
        // Never returns null: an unset message gives the shared default instance.
        return details2 == null ? Details.getDefaultInstance() : details2;
    }

    public final boolean isEnabled() { return zzn; }

    public final boolean isVisible() { return zzo; }

    public final Extra getExtra() {
        Extra extra2 = zzp;
        return extra2 == null ? Extra.getDefaultInstance() : extra2;
    }

    public final boolean hasExtra() { return (zzb & 16) != 0; }

    static {
        // DEFAULT_INSTANCE must be assigned before registration, since newBuilder and
        // dynamicMethod read it.
        PreferenceProto defaultInstance = new PreferenceProto();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoBase.register(PreferenceProto.class, defaultInstance);
    }

}
