package unnamed;

/**
 * One arc of a curve between two x values: it runs from (x1, y1) to (x2, y2) of the control
 * values, bending as its orientation says (1 and 2 the two quarter arcs, 3 flips, 4 and 5 the
 * straight ways).
 */
public final class ArcSegment {
    public final float startX;
    public final float endX;
    public final float x1;
    public final float y1;
    public final int orientation;
    public final float x2;
    public final float y2;

    public ArcSegment(float startX, float endX, float x1, float y1, int orientation, float x2, float y2) {
        this.startX = startX;
        this.endX = endX;
        this.x1 = x1;
        this.y1 = y1;
        this.orientation = orientation;
        this.x2 = x2;
        this.y2 = y2;
    }
}
