package unnamed;

/** Measures a text field's slots: the label's position and progress, the padding and spacing. */
public final class TextFieldMeasurePolicy {
    public final boolean enabled;
    public final LabelPosition labelPosition;
    public final ProgressProvider labelProgress;
    public final FloatProvider paddingValues;
    public final float spacing;

    public TextFieldMeasurePolicy(boolean enabled, LabelPosition labelPosition, ProgressProvider labelProgress, FloatProvider paddingValues, float spacing) {
        this.enabled = enabled;
        this.labelPosition = labelPosition;
        this.labelProgress = labelProgress;
        this.paddingValues = paddingValues;
        this.spacing = spacing;
    }
}
