package unnamed;

/**
 * Stand-in for Kotlin's ULong under its shrunk name: the unsigned value kept in the bits of a long
 * (E), shown and compared as the unsigned number.
 */
public final class f07 implements Comparable<f07> {
    public final long E;

    public f07(long value) {
        this.E = value;
    }

    @Override
    public int compareTo(f07 other) {
        return Long.compareUnsigned(E, other.E);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f07 && ((f07) other).E == E;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(E);
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(E);
    }
}
