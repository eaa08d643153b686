package unnamed;

/**
 * A child that a modifier measures; intrinsicWidth is the widest it would like to be for a height
 * (its max intrinsic width).
 */
public interface MinWidthTarget extends MeasurableChild {
    default int intrinsicWidth(int height) {
        return maxIntrinsicWidth(height);
    }
}
