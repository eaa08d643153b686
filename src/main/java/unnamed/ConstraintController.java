package unnamed;

/** Watches one constraint of deferred work (network, battery, storage ...) through its tracker. */
public interface ConstraintController {
    /** The tracker whose state the constraint follows. */
    Object tracker();
}
