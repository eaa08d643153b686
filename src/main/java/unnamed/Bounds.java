/*
 * An immutable float rectangle giving width and height by subtraction, a copy shifted by a packed
 * offset, and value equality with a matching hash.
 */
package unnamed;

/** A rectangle in floats: left, top, right and bottom edges. */
public final class Bounds {
    public static final Bounds EMPTY = new Bounds(0f, 0f, 0f, 0f);

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Bounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float width() {
        return right - left;
    }

    public float height() {
        return bottom - top;
    }

    /** This rectangle moved by an offset packed as two floats (x high, y low). */
    public Bounds offset(long offset) {
        // The high 32 bits are the raw bits of x and the low 32 bits those of y; an offset packing
        // 2f and 3f moves (0, 0, 1, 1) to (2, 3, 3, 4).
        float dx = Float.intBitsToFloat((int) (offset >> 32));
        float dy = Float.intBitsToFloat((int) offset);
        return new Bounds(left + dx, top + dy, right + dx, bottom + dy);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Bounds)) {
            return false;
        }
        Bounds b = (Bounds) other;
        // Float.compare treats NaN as equal to NaN and 0f as unlike -0f, the same as
        // Float.hashCode, so equal rectangles hash alike.
        return Float.compare(left, b.left) == 0 && Float.compare(top, b.top) == 0
                && Float.compare(right, b.right) == 0 && Float.compare(bottom, b.bottom) == 0;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(left) * 31 + Float.hashCode(top)) * 31 + Float.hashCode(right)) * 31 + Float.hashCode(bottom);
    }

    @Override
    public String toString() {
        return "Rect.fromLTRB(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
