package unnamed;

/** The context a task runs in, carried from the thread that queues it to the one that runs it. */
public final class PropagatedContext {
    public static final PropagatedContext ROOT = new PropagatedContext(null);

    public final PropagatedContext parent;

    public PropagatedContext(PropagatedContext parent) {
        this.parent = parent;
    }
}
