/*
 * Boxes one mutable int; toString shows the element and the hash code in base 16.
 */
package unnamed;

/** Mutable int cell. */
public final class IntRef {
    public int element = 0;

    @Override
    public final String toString() {
        int code = this.hashCode();
        RadixUtil.checkRadix(16);
        String hex = Integer.toString(code, 16);
        return "IntRef(element = " + element + ")@" + hex;
    }
}
