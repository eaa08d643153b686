/*
 * A protobuf-lite message holding an event type number, a payload that is either a KeyPayload or a
 * ValuePayload, and a repeated item list. A single DEFAULT_INSTANCE, registered when the class
 * loads, is the starting point for parsing, for builders and for the lazily created parser. u
 * answers the base class's generated operations, chosen by a method number.
 */
package unnamed;

import java.util.List;

public final class DeviceEvent extends GeneratedMessageLite {
    private static final DeviceEvent DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    // Instance field names are resolved reflectively by the message schema.
    private int zza;
    /**
     * Case marker for zzc: 0 when unset, 1 for a KeyPayload and 2 for a ValuePayload. Setting one
     * case replaces the other, and each getter returns its type's default instance when the other
     * case is set.
     */
    private int zzb = 0;
    private Object zzc;
    /**
     * Raw event type number; a number DeviceEventType does not know reads back as UNSUPPORTED
     * instead of null.
     */
    private int zzd;
    /**
     * Starts as the shared empty list, which is replaced by a mutable copy before the first write
     * in addAllItems.
     */
    private ProtoList zze = PackedList.EMPTY_LIST;

    static {
        DeviceEvent devent = new DeviceEvent();
        DEFAULT_INSTANCE = devent;
        // Hands the default instance to GeneratedMessageLite.s, keyed by this class, before any
        // parse or builder uses it.
        GeneratedMessageLite.s(DeviceEvent.class, devent);
    }

    public static DeviceEvent parseFrom(EncodedMessage data) {
        DeviceEvent defaultInstance = DEFAULT_INSTANCE;
        // Unused reads; they trigger static initialization.
        NonNullHolder registryInit = NonNullHolder.EMPTY;
        int schemaInit = SchemaLoadMarker.a;
        GeneratedMessageLite build = GeneratedMessageLite.l(defaultInstance, data, NonNullHolder.EMPTY);
        GeneratedMessageLite.x(build);
        return (DeviceEvent) build;
    }

    public static DeviceEventBuilder newBuilder() {
        return (DeviceEventBuilder) DEFAULT_INSTANCE.p();
    }

    public static DeviceEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final DeviceEventType getEventType() {
        DeviceEventType e = DeviceEventType.forNumber(this.zzd);
        return e == null ? DeviceEventType.UNSUPPORTED : e;
    }

    public final List getItemsList() {
        return this.zze;
    }

    public final KeyPayload getKeyPayload() {
        if (this.zzb == 1) {
            return (KeyPayload) this.zzc;
        }
        return KeyPayload.getDefaultInstance();
    }

    public final ValuePayload getValuePayload() {
        if (this.zzb == 2) {
            return (ValuePayload) this.zzc;
        }
        return ValuePayload.getDefaultInstance();
    }

    public final void setKeyPayload(KeyPayload value) {
        // getClass() rejects a null payload with NullPointerException before either field is
        // changed.
        value.getClass();
        this.zzc = value;
        this.zzb = 1;
    }

    public final void setValuePayload(ValuePayload value) {
        value.getClass();
        this.zzc = value;
        this.zzb = 2;
    }

    public final void setEventType(DeviceEventType value) {
        this.zzd = value.number;
        // Sets bit 1 of zza whenever a type is stored.
        this.zza |= 1;
    }

    public final void addAllItems(ProtoList values) {
        ProtoList list = this.zze;
        // Replace an immutable list with a mutable copy of double capacity.
        if (!((AbstractPackedList) list).mutable) {
            PackedList current = (PackedList) list;
            int size = current.size;
            // A list of size 3 is copied with capacity 6; an empty list gets capacity 0.
            list = current.mutableCopyWithCapacity(size + size);
            this.zze = list;
        }
        GeneratedBuilder.addAllTo(values, list);
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object u(int methodToInvoke, GeneratedMessageLite arg) {
        // After mx0.D maps the number: 0 returns the byte 1, 2 the schema object, 3 a new message,
        // 4 a new builder, 5 the default instance and 6 the parser. Any other result, including 1,
        // throws.
        int method = mx0.D(methodToInvoke);
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            if (method != 6) {
                                throw null;
                            }
                            MessageParser parser = PARSER;
                            // PARSER is volatile, and the read is repeated inside the lock, so
                            // threads that race here create only one parser and all of them return
                            // it.
                            if (parser == null) {
                                synchronized (DeviceEvent.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new InstanceParser(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DeviceEventBuilder(DEFAULT_INSTANCE);
                }
                return new DeviceEvent();
            }
            return new pfb(DEFAULT_INSTANCE, "", new Object[]{"", "", "", KeyPayload.class, ValuePayload.class, "", EnumVerifiers.deviceEventType, ""});
        }
        return (byte) 1;
    }
}
