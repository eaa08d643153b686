/*
 * Holds four padding amounts and validates them on construction. It answers start and end queries,
 * resolving start and end against a layout direction where one is given. Equality, hashing and the
 * text form all cover all four values.
 */
package unnamed;

public final class PaddingValuesImpl implements FloatProvider {

    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingValuesImpl(float start, float top, float end, float bottom) {
        super();
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;

        // The non-short-circuit & evaluates every comparison, and a NaN makes its comparison
        // false, so NaN padding is reported just like negative padding.
        if (!(start >= 0.0f & top >= 0.0f & end >= 0.0f & bottom >= 0.0f)) {
            Checks.fail("Padding must be non-negative");
        }
    }

    @Override
    public float getStartValue() {
        return this.bottom;
    }

    @Override
    public float getStartValueFor(Options layoutDirection) {
        // Any direction other than Ltr, including null, takes the end amount; getEndValueFor
        // mirrors this choice.
        return layoutDirection == Options.Ltr ? this.start : this.end;
    }

    @Override
    public float getEndValueFor(Options Options) {
        return Options == Options.Ltr ? this.end : this.start;
    }

    @Override
    public float getEndValue() {
        return this.top;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PaddingValuesImpl)) return false;

        PaddingValuesImpl paddingValues = (PaddingValuesImpl) other;
        final float  start = paddingValues.start;

        return Dp.isEqual(this.start, start)
                && Dp.isEqual(this.top, paddingValues.top)
                && Dp.isEqual(this.end, paddingValues.end)
                && Dp.isEqual(this.bottom, paddingValues.bottom);

    }

    public int hashCode() {
        // Start's hash is multiplied by 31, top and end are mixed in through
        // PrefsUtil.combineHash, and bottom's hash is added last without a multiplier.
        int result = Float.hashCode(this.start) * 31;
        result = PrefsUtil.combineHash(result, this.top, 31);
        result = PrefsUtil.combineHash(result, this.end, 31);
        result = Float.hashCode(this.bottom) + result;
        return result;
    }

    public String toString() {
        final String start = Dp.format(this.start);
        final String top = Dp.format(this.top);
        final String end = Dp.format(this.end);
        final String bottom = Dp.format(this.bottom);

        // Produces "PaddingValues(start=…, top=…, end=…, bottom=…)", with each amount formatted by
        // Dp.format.
        return StringUtil.appendAll(PrefsUtil.concat("PaddingValues(start=", start, ", top=", top, ", end="), end, ", bottom=", bottom, ")");
    }

}
