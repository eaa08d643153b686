package unnamed;

/**
 * Stand-in for Kotlin's UInt under its shrunk name: the unsigned value kept in the bits of an
 * int (E), shown and compared as the unsigned number.
 */
public final class a07 implements Comparable<a07> {
    public final int E;

    public a07(int value) {
        this.E = value;
    }

    private long unsigned() {
        return E & 0xFFFFFFFFL;
    }

    @Override
    public int compareTo(a07 other) {
        return Long.compare(unsigned(), other.unsigned());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a07 && ((a07) other).E == E;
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
