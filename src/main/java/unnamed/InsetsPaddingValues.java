/*
 * Provides four padding values computed from a WindowInsets object and a density on every call,
 * with nothing cached. Each of a, b, c and d calls one of the insets' methods with the density,
 * with b and c also passing the Options argument. The result is then converted through density.M.
 */
package unnamed;

/**
 * A {@link PaddingValues} implementation for values provided by {@link WindowInsets}.
 */
public final class InsetsPaddingValues implements PaddingValues {
    public final WindowInsets insets;
    /**
     * Stored as SimpleDensity but read through the Density type in the getters.
     */
    public final SimpleDensity density;

    public InsetsPaddingValues(WindowInsets insets, SimpleDensity density) {
        this.insets = insets;
        this.density = density;
    }

    @Override
    public final float a() {
        WindowInsets insets = this.insets;
        Density density = this.density;
        return density.M(insets.c(density));
    }

    @Override
    public final float b(Options layoutDirection) {
        WindowInsets insets = this.insets;
        Density density = this.density;
        return density.M(insets.d(density, layoutDirection));
    }

    @Override
    public final float c(Options layoutDirection) {
        WindowInsets insets = this.insets;
        Density density = this.density;
        return density.M(insets.b(density, layoutDirection));
    }

    @Override
    public final float d() {
        WindowInsets insets = this.insets;
        Density density = this.density;
        return density.M(insets.a(density));
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InsetsPaddingValues) {
                InsetsPaddingValues values = (InsetsPaddingValues) other;
                // Equal only to another InsetsPaddingValues whose insets compare equal through
                // ComparisonUtils.areEqual and whose density is equal; the same object returns
                // true at once.
                if (ComparisonUtils.areEqual(this.insets, values.insets) && density.equals(values.density)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the hashes of the two fields that equals compares with the usual 31 multiplier;
        // for example, hashes 5 and 7 give 162.
        return 31 * insets.hashCode() + density.hashCode();
    }

    @Override
    public final String toString() {
        return "InsetsPaddingValues(insets=" + insets + ", density=" + density + ")";
    }
}
