package unnamed;

/**
 * A modifier node that follows drags: canDrag tells which pointers it takes, enabled whether it
 * takes any, interactionSource hears of them, context is where a stop is handled. Its coroutines
 * run in its own scope. A subclass starts and stops the drag and collects its session.
 */
public abstract class BaseSubscriber extends ModifierNode {
    public CollectionPredicate canDrag;
    public EventEmitter interactionSource;
    public EventContext context;
    private CoroutineScope scope;

    public BaseSubscriber(CollectionPredicate canDrag, boolean enabled, EventEmitter interactionSource, EventContext context) {
        this.canDrag = canDrag;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.context = context;
    }

    /** The scope the node's coroutines run in, made when first asked for. */
    public final CoroutineScope getScope() {
        if (scope == null) {
            scope = ScopeFactory.createScope(EmptyCoroutineContext.E);
        }
        return scope;
    }

    public abstract boolean isActive();

    public abstract void onStarted(long commandTime);

    public abstract void onStopped(StopEvent endTime);

    public abstract Object runSession(SuspendBlock outerBlock, ResumeWithContinuation continuation);
}
