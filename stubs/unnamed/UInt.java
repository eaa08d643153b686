package unnamed;

/**
 * Stand-in for Kotlin's UInt (kotlin.UInt, which Java can't build): the unsigned value kept in the
 * bits of an int (E), shown and compared as the unsigned number.
 */
public final class UInt implements Comparable<UInt> {
    public final int E;

    public UInt(int value) {
        this.E = value;
    }

    private long unsigned() {
        return E & 0xFFFFFFFFL;
    }

    @Override
    public int compareTo(UInt other) {
        return Long.compare(unsigned(), other.unsigned());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UInt && ((UInt) other).E == E;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(E);
    }

    @Override
    public String toString() {
        return String.valueOf(unsigned());
    }
}
