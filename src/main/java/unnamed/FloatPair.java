/*
 * Holds two floats. Equality and hashing read only first from the instances; second is stored but
 * neither method reads it.
 */
package unnamed;

public final class FloatPair {
    public final float first;
    public final float second;

    public FloatPair(float f, float f2) {
        this.first = f;
        this.second = f2;
    }

    @Override
    public final boolean equals(Object object) {
        FloatPair floatPair;
        if (this == object) return true;
        if (object == null) return false;
        if (!(object instanceof FloatPair)) return false;
        floatPair = (FloatPair) object;
        if (!Dp.isEqual(0.0f, 0.0f)) return false;
        if (!Dp.isEqual(0.0f, 0.0f)) return false;
        if (!Dp.isEqual(0.0f, 0.0f)) return false;
        // This is the only check here that reads the other object; every other check passes
        // constant zeros.
        if (!Dp.isEqual(this.first, floatPair.first)) return false;
        if (!Dp.isEqual(0.0f, 0.0f)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines constant zeros with first, so pairs that differ only in second hash
        // the same.
        return Float.hashCode(0.0f) + PrefsUtil.combineHash(PrefsUtil.combineHash(PrefsUtil.combineHash(Float.hashCode(0.0f) * 31, 0.0f, 31), 0.0f, 31), this.first, 31);
    }
}
