package unnamed;

/** Rounds a rectangle's edges to whole pixels. */
public final class BoundsRounding {
    private BoundsRounding() {
    }

    public static IntBounds round(Bounds bounds) {
        return new IntBounds(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }
}
