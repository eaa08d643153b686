package unnamed;

import java.util.Objects;

/**
 * Two values, equal when both parts are equal. Some readers name the parts primary and kind;
 * those are the same two values as first and second.
 */
public final class Pair3 {
    public final Object first;
    public final Object second;
    public final Object primary;
    public final Object kind;

    public Pair3(Object first, Object second) {
        this.first = first;
        this.second = second;
        this.primary = first;
        this.kind = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Pair3 && Objects.equals(first, ((Pair3) other).first)
                && Objects.equals(second, ((Pair3) other).second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
