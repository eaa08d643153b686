/*
 * Holds two values and bases both equality and hashing on both of them, so equal pairs can act as
 * one map key; either value may be null.
 */
package unnamed;

import java.util.Objects;

/** Two values that compare and hash by both. */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ValuePair)) {
            return false;
        }
        ValuePair pair = (ValuePair) other;
        return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null, so (null, null) hashes to 0, and the Integers (1, 2)
        // hash to 1*31+2 = 33.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
