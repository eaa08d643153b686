/*
 * An immutable key compared by its int value.
 */
package unnamed;

import java.util.Arrays;

public final class IntKey {
    public final int value;

    public IntKey(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof IntKey) && this.value == ((IntKey) obj).value;
    }

    @Override
    public final int hashCode() {
        // Equal values hash the same, because the two Boolean constants are fixed.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.value), Boolean.FALSE, Boolean.TRUE});
    }
}
