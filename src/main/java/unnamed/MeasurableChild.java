package unnamed;

/** A child that a layout can measure, or ask for its intrinsic sizes. */
public interface MeasurableChild {

    MeasuredChild measure(long constraints);

    int minIntrinsicWidth(int height);

    int maxIntrinsicWidth(int height);

    int minIntrinsicHeight(int width);

    int maxIntrinsicHeight(int width);
}
