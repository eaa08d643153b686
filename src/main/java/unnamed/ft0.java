package unnamed;

/** Measures a widget of a constraint layout, writing the result into the measure. */
public interface ft0 {
    void b(ConstraintWidget widget, WidgetMeasure measure);
}
