/*
 * Defines a message type with three private fields and one shared default instance, which the
 * static block builds and registers through BaseMessage.k before f can return it.
 */
package unnamed;

public final class ProtoMessage10
        extends BaseMessage {
    private static final ProtoMessage10 DEFAULT_INSTANCE;
    // Bound by name through the message info, so these names must stay.
    private int zzd;
    private boolean zze;
    private boolean zzf;

    @Override
    public final Object f(int op) {
        // Shifts op down by one before switching, so op 1 returns byte 1, op 4 reaches case 3 and
        // returns a new empty message, and op 6 returns the shared default.
        switch (op - 1) {
            default:
                throw null;
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectArray = new Object[]{"", "", ""};
                return new a6c(DEFAULT_INSTANCE, "", objectArray);
            case 3:
                return new ProtoMessage10();
            case 4:
                return new ProtoMessage10Builder(
                        DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ProtoMessage10 protoMessage10 =
                new ProtoMessage10();
        DEFAULT_INSTANCE = protoMessage10;
        BaseMessage.k(ProtoMessage10.class, protoMessage10);
    }
}
