/*
 * Lookup table indexed by StateKind ordinal: ordinal 2 maps to case 1, and every other ordinal
 * maps to 0.
 */
package unnamed;

public abstract class StateKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$ck1;

    static {
        int[] ordinals = new int[StateKind.values().length];
        try {
            ordinals[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ck1 = ordinals;
    }
}
