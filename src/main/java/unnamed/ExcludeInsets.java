/*
 * Each read asks sink and excluded for the same value with the same arguments, subtracts the
 * excluded one and clamps at zero, so an exclusion larger than the sink never gives a negative
 * inset.
 */
package unnamed;

/** The insets of sink less those of excluded, side by side and never below zero. */
public final class ExcludeInsets implements IntReader {
    public final IntReader sink;
    public final ExcludedInsets excluded;

    public ExcludeInsets(IntReader sink, ExcludedInsets excluded) {
        this.sink = sink;
        this.excluded = excluded;
    }

    @Override
    public int readInt(Input density) {
        // For example, sink 24 and excluded 8 give 16, while sink 24 and excluded 30 give max(-6,
        // 0) = 0.
        return Math.max(sink.readInt(density) - excluded.readInt(density), 0);
    }

    @Override
    public int readIntWith(Input density, Options layoutDirection) {
        return Math.max(sink.readIntWith(density, layoutDirection) - excluded.readIntWith(density, layoutDirection), 0);
    }

    @Override
    public int readLength(Input density) {
        return Math.max(sink.readLength(density) - excluded.readLength(density), 0);
    }

    @Override
    public int readLengthWith(Input density, Options layoutDirection) {
        return Math.max(sink.readLengthWith(density, layoutDirection) - excluded.readLengthWith(density, layoutDirection), 0);
    }

}
