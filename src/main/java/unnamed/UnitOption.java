package unnamed;

/**
 * A unit of the converter: how many of the category's base unit one of it makes (unused for
 * temperatures, which convert by formula), and the label that the unit lists show.
 */
public final class UnitOption {

    public final double factor;
    public final String label;

    public UnitOption(double factor, String label) {
        this.factor = factor;
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
