/*
 * Value type for an input source kind; equality and hashing use the int kind alone.
 */
package unnamed;

public final class InputSourceType {
    public final int kind;

    public InputSourceType(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof InputSourceType) {
            int otherKind = ((InputSourceType) other).kind;
            if (this.kind == otherKind) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.kind);
    }

    @Override
    public final String toString() {
        // Kind 1 prints Touch, kind 2 prints Keyboard, and any other value prints Error.
        return this.kind == 1 ? "Touch" : (this.kind == 2 ? "Keyboard" : "Error");
    }
}
