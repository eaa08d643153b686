package unnamed;

/** A text field's latest layout and where it sits in its window. */
public final class LayoutResultHolder {
    public final LayoutResultInfo result;
    public final CoordinatesRef coordinates;

    public LayoutResultHolder(LayoutResultInfo result, CoordinatesRef coordinates) {
        this.result = result;
        this.coordinates = coordinates;
    }
}
