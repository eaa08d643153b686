package unnamed;

/**
 * A shape of rounded corners: the radius of each corner in dp (topStart, topEnd, bottomEnd,
 * bottomStart). create copies a shape with some corners replaced by a corner size; a set bit of
 * defaults (1 topStart, 2 topEnd, 4 bottomEnd, 8 bottomStart) keeps that corner as it was. The
 * corner sizes given here are all the zero size, so a replaced corner is square.
 */
public final class PointerInset extends Shape {
    public final float topStart;
    public final float topEnd;
    public final float bottomEnd;
    public final float bottomStart;

    public PointerInset(float topStart, float topEnd, float bottomEnd, float bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }

    public PointerInset(float radius) {
        this(radius, radius, radius, radius);
    }

    public static PointerInset create(PointerInset shape, Object topStart, Object topEnd, Object bottomEnd,
            Object bottomStart, int defaults) {
        return new PointerInset(
                (defaults & 1) != 0 ? shape.topStart : size(topStart),
                (defaults & 2) != 0 ? shape.topEnd : size(topEnd),
                (defaults & 4) != 0 ? shape.bottomEnd : size(bottomEnd),
                (defaults & 8) != 0 ? shape.bottomStart : size(bottomStart));
    }

    private static float size(Object cornerSize) {
        return cornerSize instanceof Number ? ((Number) cornerSize).floatValue() : 0.0f;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PointerInset)) {
            return false;
        }
        PointerInset shape = (PointerInset) other;
        return topStart == shape.topStart && topEnd == shape.topEnd && bottomEnd == shape.bottomEnd
                && bottomStart == shape.bottomStart;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(topStart) * 31 + Float.hashCode(topEnd)) * 31 + Float.hashCode(bottomEnd)) * 31
                + Float.hashCode(bottomStart);
    }
}
