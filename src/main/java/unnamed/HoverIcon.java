/*
 * Wraps a platform pointer icon type as a value: two icons are equal exactly when their type
 * numbers match.
 */
package unnamed;

/** A mouse pointer icon, by its platform type (android.view.PointerIcon). */
public final class HoverIcon {
    public final int type;

    public HoverIcon(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HoverIcon && type == ((HoverIcon) other).type;
    }

    @Override
    public int hashCode() {
        // Equal icons share a type, so they share this hash.
        return type;
    }

    @Override
    public String toString() {
        return "AndroidPointerIcon(type=" + type + ')';
    }
}
