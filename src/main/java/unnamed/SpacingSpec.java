package unnamed;

/** The space between the entries of a list, in dp. */
public final class SpacingSpec {
    public final float spacing;

    public SpacingSpec(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SpacingSpec && Float.compare(spacing, ((SpacingSpec) other).spacing) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(spacing);
    }
}
