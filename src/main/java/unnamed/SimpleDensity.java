/*
 * Converts between dp and pixels by multiplying or dividing by density. FontScale takes part only
 * in equality, hashing and the text form.
 */
package unnamed;

/** A screen density: pixels per dp (density) and the user's font scale; equal by value. */
public final class SimpleDensity implements Density {
    public final float density;
    public final float fontScale;

    public SimpleDensity(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float read(float dp) {
        // For example, 16 dp at density 2.5 gives 40 px.
        return dp * density;
    }

    @Override
    public float toDp(int px) {
        // For example, 90 px at density 3 gives 30 dp.
        return px / density;
    }

    @Override
    public boolean equals(Object o) {
        // Float.compare counts NaN equal to itself and 0.0 unequal to -0.0, which keeps equals
        // consistent with hashCode.
        return o instanceof SimpleDensity && Float.compare(density, ((SimpleDensity) o).density) == 0
                && Float.compare(fontScale, ((SimpleDensity) o).fontScale) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(density) + Float.hashCode(fontScale);
    }

    @Override
    public String toString() {
        return "Density(density=" + density + ", fontScale=" + fontScale + ")";
    }
}
