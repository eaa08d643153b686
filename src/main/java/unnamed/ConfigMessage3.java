/*
 * Message type with one shared default instance, passed to BaseMessage.k in the static block,
 * whose f method returns a different object for each numeric selector.
 */
package unnamed;

public final class ConfigMessage3 extends BaseMessage {
    private static final ConfigMessage3 zzb = new ConfigMessage3();
    private int zzd;
    private ffa zze;
    private tda zzf;

    static {
        BaseMessage.k(ConfigMessage3.class, zzb);
    }

    @Override
    public final Object f(int i) {
        // Selectors are 1-based. An i of 1 yields byte 1, 3 the a6c built from the default
        // instance, 4 a new instance, 5 a builder seeded with the default, and 6 the default
        // itself. Any other value reaches throw null, which raises a NullPointerException.
        int methodIndex = i - 1;
        if (methodIndex == 0) {
            return (byte) 1;
        }
        if (methodIndex == 2) {
            Object[] objArr = {"", "", ""};
            return new a6c(zzb, "", objArr);
        }
        if (methodIndex == 3) {
            return new ConfigMessage3();
        }
        if (methodIndex == 4) {
            return new LiteMessageBuilder(zzb);
        }
        if (methodIndex == 5) {
            return zzb;
        }
        throw null;
    }
}
