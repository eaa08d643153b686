/*
 * A final IntHolder subtype that only forwards its int.
 */
package unnamed;

public final class IntWrapper extends IntHolder {
    public IntWrapper(int i) {
        super(i);
    }
}
