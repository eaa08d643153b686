/*
 * Wraps a 64-bit pattern so that it compares by its bits and prints as unsigned.
 */
package unnamed;

/** An unsigned 64-bit value held in a long. */
public final class ULongValue {

    public final long data;

    public ULongValue(long data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ULongValue && ((ULongValue) other).data == this.data;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low halves together with XOR.
        return Long.hashCode(this.data);
    }

    @Override
    public String toString() {
        // A data of -1 prints as 18446744073709551615.
        return Long.toUnsignedString(this.data);
    }
}
