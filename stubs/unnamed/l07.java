package unnamed;

/**
 * Stand-in for Kotlin's UShort under its shrunk name: the unsigned value kept in the bits of a
 * short (E), shown and compared as the unsigned number.
 */
public final class l07 implements Comparable<l07> {
    public final short E;

    public l07(short value) {
        this.E = value;
    }

    private long unsigned() {
        return E & 0xFFFF;
    }

    @Override
    public int compareTo(l07 other) {
        return Long.compare(unsigned(), other.unsigned());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof l07 && ((l07) other).E == E;
    }

    @Override
    public int hashCode() {
        return Short.hashCode(E);
    }

    @Override
    public String toString() {
        return String.valueOf(unsigned());
    }
}
