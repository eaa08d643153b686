package unnamed;

/**
 * Stand-in for Kotlin's UShort (kotlin.UShort, which Java can't build): the unsigned value kept in
 * the bits of a short (E), shown and compared as the unsigned number.
 */
public final class UShort implements Comparable<UShort> {
    public final short E;

    public UShort(short value) {
        this.E = value;
    }

    private long unsigned() {
        return E & 0xFFFF;
    }

    @Override
    public int compareTo(UShort other) {
        return Long.compare(unsigned(), other.unsigned());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UShort && ((UShort) other).E == E;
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
