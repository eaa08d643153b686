package unnamed;

/** A speed in pixels per second. */
public final class VelocityValue {
    public final float pixelsPerSecond;

    public VelocityValue(float pixelsPerSecond) {
        this.pixelsPerSecond = pixelsPerSecond;
    }

    @Override
    public String toString() {
        return pixelsPerSecond + " px/s";
    }
}
