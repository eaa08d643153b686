/*
 * Keeps the single tracker given at construction and returns it from tracker() for subclasses.
 */
package unnamed;

/** A constraint controller over one tracker. */
public abstract class BaseConstraintController implements ConstraintController {
    public final Object tracker;

    protected BaseConstraintController(Object tracker) {
        this.tracker = tracker;
    }

    @Override
    public Object tracker() {
        return tracker;
    }
}
