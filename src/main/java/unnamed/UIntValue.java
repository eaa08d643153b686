/*
 * Wraps a 32-bit pattern so that it compares by its bits and prints as unsigned.
 */
package unnamed;

/** An unsigned 32-bit value held in an int. */
public final class UIntValue {

    public final int data;

    public UIntValue(int data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UIntValue && ((UIntValue) other).data == this.data;
    }

    @Override
    public int hashCode() {
        return this.data;
    }

    @Override
    public String toString() {
        // A data of -1 prints as 4294967295.
        return Integer.toUnsignedString(this.data);
    }
}
