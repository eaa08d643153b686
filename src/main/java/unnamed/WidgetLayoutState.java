/*
 * Mutable holder of layout values whose fields are read and written directly. Only the orientation
 * and horizontal behaviour fields get lazy defaults, HORIZONTAL and NONE, which are filled in on
 * first read through their getters.
 */
package unnamed;

public final class WidgetLayoutState {
    public int rowSpan;

    public int columnSpan;

    public int gravity;

    public int width;

    public int height;

    public int minWidth;

    public int maxWidth;

    public float weight;

    public int minHeight;

    public int maxHeight;

    public boolean wrapWidth;
    public boolean wrapHeight;
    public boolean visible;
    public boolean enabled;

    public long startTime;
    public long endTime;

    /** As a page indicator's state: the colours of the selected dot and of the others. */
    public int verticalBias;
    public int horizontalBias;

    public int matchConstraintMin;
    public int matchConstraintMax;
    public int matchConstraintPercent;

    public Orientation orientation;

    public IndicatorAnimation horizontalBehaviour;

    /**
     * verticalBehaviour has no defaulting getter and stays null until it is set.
     */
    public SwitchMode verticalBehaviour;

    /**
     * priority starts at 3 and baseline at -1. Every other numeric field starts at 0, every flag
     * at false and every reference at null.
     */
    public int priority = 3;
    public int baseline = -1;

    public final IndicatorAnimation getHorizontalBehaviour() {
        // The getter writes the default back into the field, so later direct reads of
        // horizontalBehaviour also see NONE.
        if (this.horizontalBehaviour == null) {
            this.horizontalBehaviour = IndicatorAnimation.NONE;
        }
        return this.horizontalBehaviour;
    }

    public final Orientation getOrientation() {
        if (this.orientation == null) {
            this.orientation = Orientation.HORIZONTAL;
        }
        return this.orientation;
    }
}
