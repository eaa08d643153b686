package unnamed;

/** A child as its parent measures it; needsRemeasure (also reached as ShapeDrawer) asks for a new measure. */
public class ChildMeasurable {
    public final ChildMeasurable ShapeDrawer = this;
    public boolean needsRemeasure;
}
