package unnamed;

/** The shadow of a line step from (startX, startY) to the step's end. */
public final class LineShadow {
    public final LineStep line;
    public final float startX;
    public final float startY;

    public LineShadow(LineStep line, float startX, float startY) {
        this.line = line;
        this.startX = startX;
        this.startY = startY;
    }

    /** The edge's direction in degrees, as the arctangent of its slope. */
    public float angle() {
        return (float) Math.toDegrees(Math.atan((line.y - startY) / (line.x - startX)));
    }
}
