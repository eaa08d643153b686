package unnamed;

/**
 * A lifecycle event, as a method marked with Binding is bound to and as ActionTarget is moved by.
 */
public enum Action {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

    /** The state that the lifecycle is in right after this event. */
    public ActionTarget.State targetState() {
        switch (this) {
            case ON_CREATE:
            case ON_STOP:
                return ActionTarget.State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return ActionTarget.State.STARTED;
            case ON_RESUME:
                return ActionTarget.State.RESUMED;
            case ON_DESTROY:
                return ActionTarget.State.DESTROYED;
            default:
                throw new IllegalArgumentException(this + " has no target state");
        }
    }
}
