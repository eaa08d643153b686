package unnamed;

/** Screen density: pixels per dp, and the user's font scale on top of it for sp. */
public final class PixelMap {
    public final float density;
    public final float fontScale;

    public PixelMap(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }
}
