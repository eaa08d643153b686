/*
 * Wraps a SparseBooleanArray so that equality and hashing come from the wrapped array.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseBooleans {
    public final SparseBooleanArray flags;

    public SparseBooleans(SparseBooleanArray sparseBooleanArray) {
        this.flags = sparseBooleanArray;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SparseBooleans)) {
            return false;
        }
        // Both equals and hashCode delegate to the same wrapped array, which keeps them consistent
        // with each other.
        return this.flags.equals(((SparseBooleans) obj).flags);
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }
}
