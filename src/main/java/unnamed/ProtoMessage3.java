/*
 * Protocol-buffer-style message with a shared default instance, which the static block creates and
 * registers with MessageBase. newMessage answers requests by number, returning the default
 * instance, a builder over it, a fresh instance, or a MessageLayout describing the fields.
 */
package unnamed;

public final class ProtoMessage3 extends MessageBase {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    // These field names are resolved reflectively by the message schema
    private int zzd;
    private int zze;
    private int zzf;
    private ProtoList zzg;

    static {
        ProtoMessage3 protoMessage3;
        protoMessage3 = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage3;
        MessageBase.registerDefault(ProtoMessage3.class, protoMessage3);
    }

    public ProtoMessage3() {
        // The list field starts as the shared ProtoEmpty.EMPTY rather than null.
        this.zzg = ProtoEmpty.EMPTY;
    }

    @Override
    public final Object newMessage(int n) {
        // The request number is shifted down by one before the switch. An n of 6 returns the
        // default instance, 5 a builder, 4 a new message, 3 the layout and 1 the byte 1; any other
        // value throws.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoBuilder(DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoMessage3();
            }
            case 2: {
                ValueVerifier verifier;
                Object[] objectArray = new Object[]{"", "", "", verifier = ValueVerifier.INSTANCE, "", verifier};
                return new MessageLayout(DEFAULT_INSTANCE, "", objectArray);
            }
            case 0: 
        }
        return (byte)1;
    }
}
