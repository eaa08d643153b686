package unnamed;

/**
 * Stand-in for Kotlin's UByte under its shrunk name: the unsigned value kept in the bits of a
 * byte (E), shown and compared as the unsigned number.
 */
public final class vz6 implements Comparable<vz6> {
    public final byte E;

    public vz6(byte value) {
        this.E = value;
    }

    private long unsigned() {
        return E & 0xFF;
    }

    @Override
    public int compareTo(vz6 other) {
        return Long.compare(unsigned(), other.unsigned());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof vz6 && ((vz6) other).E == E;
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
