package unnamed;

/** A feature of an outline ({@code b}) with where it starts along the outline, from 0 to 1. */
public final class ProgressableFeature {
    public final float a;
    public final az1 b;

    public ProgressableFeature(float progress, az1 feature) {
        this.a = progress;
        this.b = feature;
    }
}
