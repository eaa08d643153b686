package unnamed;

/** Small vector arithmetic of the games. */
public final class VecMath {
    private VecMath() {
    }

    /** One coordinate of the point reached from base along a unit direction, by length times scale. */
    public static float offsetAlong(float direction, float length, float scale, float base) {
        return base + direction * length * scale;
    }
}
