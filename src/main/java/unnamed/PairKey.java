/*
 * Key pairing a Float ratio with an optional KeySource, with value equality over both fields.
 */
package unnamed;

public final class PairKey {
    public final Float ratio;
    public KeySource source;

    public PairKey(Float ratio, KeySource source) {
        this.ratio = ratio;
        this.source = source;
    }

    /**
     * ratio is dereferenced here and in hashCode, so it must not be null; a null source is allowed
     * and adds 0 to the hash.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PairKey) {
            PairKey other = (PairKey) obj;
            if (other.ratio.equals(this.ratio)) {
                if (ComparisonUtils.equalsSafe(other.source, this.source)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return PrefsUtil.combine(0, this.ratio.hashCode() * 31, 31) + (this.source == null ? 0 : this.source.hashCode());
    }
}
