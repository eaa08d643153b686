package unnamed;

/**
 * Stand-in for Kotlin's UByte (kotlin.UByte, which Java can't build): the unsigned value kept in
 * the bits of a byte (E), shown and compared as the unsigned number.
 */
public final class UByte implements Comparable<UByte> {
    public final byte E;

    public UByte(byte value) {
        this.E = value;
    }

    private long unsigned() {
        return E & 0xFF;
    }

    @Override
    public int compareTo(UByte other) {
        return Long.compare(unsigned(), other.unsigned());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UByte && ((UByte) other).E == E;
    }

    @Override
    public int hashCode() {
        return Byte.hashCode(E);
    }

    @Override
    public String toString() {
        return String.valueOf(unsigned());
    }
}
