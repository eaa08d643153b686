/*
 * Immutable width-and-height pair with value equality, where -1 in a field marks it as unset, as
 * in UNSET.
 */
package unnamed;

public final class Dimensions {
    public static final Dimensions UNSET = new Dimensions(-1, -1);
    public final int height;
    public final int width;

    static {
        new Dimensions(0, 0);
        String s = Constants.KEY;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    public Dimensions(final int width, final int height) {
        // Each side must be -1 or non-negative; for example, (-2, 5) fails the check while (-1, 0)
        // passes it.
        Preconditions.checkArgument((width == -1 || width >= 0) && (height == -1 || height >= 0));
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof Dimensions)) {
            return false;
        }
        final Dimensions dimensions = (Dimensions)o;
        return this.width == dimensions.width && this.height == dimensions.height;
    }

    @Override
    public final int hashCode() {
        // Width is rotated by 16 bits before the XOR so that swapped sides rarely collide: width
        // 1, height 2 gives 65536 ^ 2 = 65538, while width 2, height 1 gives 131073.
        return this.height ^ (this.width >>> 16 | this.width << 16);
    }

    @Override
    public final String toString() {
        final int width = this.width;
        final int height = this.height;
        // Capacity is the exact output length, for example 3 + 1 + 3 characters for "640x480".
        final StringBuilder sb = new StringBuilder(String.valueOf(width).length() + 1 + String.valueOf(height).length());
        sb.append(width);
        sb.append("x");
        sb.append(height);
        return sb.toString();
    }
}
