package unnamed;

/** A feature of an outline ({@code b}) with where it starts along the outline, from 0 to 1. */
public final class ProgressableFeature {
    public final float a;
    public final Feature b;

    public ProgressableFeature(float progress, Feature feature) {
        this.a = progress;
        this.b = feature;
    }
}
