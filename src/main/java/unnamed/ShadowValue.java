package unnamed;

/** A text shadow: packed colour, offset packed as two floats (x high, y low) and blur radius. */
public final class ShadowValue {
    public final long color;
    public final long offset;
    public final float blurRadius;

    public ShadowValue(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }
}
