package unnamed;

/** Screen density: pixels per dp, and the user's font scale on top of it for sp. */
public final class PixelMap implements ComposeDensity {
    public final float density;
    public final float fontScale;

    public PixelMap(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float a() {
        return density;
    }

    @Override
    public float T() {
        return fontScale;
    }
}
