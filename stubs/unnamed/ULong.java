package unnamed;

/**
 * Stand-in for Kotlin's ULong (kotlin.ULong, which Java can't build): the unsigned value kept in
 * the bits of a long (E), shown and compared as the unsigned number.
 */
public final class ULong implements Comparable<ULong> {
    public final long E;

    public ULong(long value) {
        this.E = value;
    }

    @Override
    public int compareTo(ULong other) {
        return Long.compareUnsigned(E, other.E);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ULong && ((ULong) other).E == E;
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
