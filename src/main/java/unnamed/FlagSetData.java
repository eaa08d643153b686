/*
 * Compares flag lists position by position, so the same flags in another order are unequal.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** The flags of a flag set, in the order they were read; equal when all flags are equal. */
public class FlagSetData {
    /** Touched when the flag classes load; it sets nothing up. */
    public static int initFlag = 0;

    public final List<Flag> flags;

    public FlagSetData(List<Flag> flags) {
        this.flags = flags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A size mismatch returns before the loop, so other.get(i) below stays in range.
        if (!(o instanceof FlagSetData) || ((FlagSetData) o).flags.size() != flags.size()) {
            return false;
        }
        List<Flag> other = ((FlagSetData) o).flags;
        for (int i = 0; i < flags.size(); i++) {
            Flag a = flags.get(i);
            Flag b = other.get(i);
            // Byte arrays are compared by content, since an array's own equals is identity. Any
            // other pair uses Objects.equals, so two null object values count as equal.
            boolean same = a.id == b.id && a.type == b.type && a.longValue == b.longValue
                    && Objects.equals(a.name, b.name)
                    && (a.objectValue instanceof byte[] && b.objectValue instanceof byte[]
                        ? Arrays.equals((byte[]) a.objectValue, (byte[]) b.objectValue)
                        : Objects.equals(a.objectValue, b.objectValue));
            if (!same) {
                return false;
            }
        }
        return true;
    }

    /**
     * Type and object value are left out of the hash, which still agrees with equals. The
     * shift-xor folds each long into an int; for example, one flag with id 1, name null and
     * longValue 0 gives 32, then 992, then 30752.
     */
    @Override
    public int hashCode() {
        int hash = 1;
        for (Flag flag : flags) {
            hash = 31 * hash + (int) (flag.id ^ (flag.id >>> 32));
            hash = 31 * hash + Objects.hashCode(flag.name);
            hash = 31 * hash + (int) (flag.longValue ^ (flag.longValue >>> 32));
        }
        return hash;
    }
}
