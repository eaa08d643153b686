package unnamed;

/** Measures a widget of a constraint layout, writing the result into the measure. */
public interface Measurer {
    void b(ConstraintWidget widget, WidgetMeasure measure);
}
