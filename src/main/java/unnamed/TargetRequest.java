package unnamed;

/**
 * A request bound to a lifecycle: target is the lifecycle it waits on, and done marks it
 * finished (or cancelled), so it is not attached again.
 */
public final class TargetRequest {
    public ActionTarget target;
    public boolean done;
}
