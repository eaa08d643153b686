/*
 * Starts coroutine work when a session is started or stopped, and runs a session by collecting
 * from source. onStarted and onStopped hand their block to ScopeLauncher.j with
 * CoroutineStart.UNDISPATCHED, so with kotlinx-style starts the block runs on the calling thread
 * until it first suspends. Both return early when the subscriber is detached or the matching state
 * passes the Intrinsics.b check against the default handler. runSession wraps the outer block
 * together with the event context before collecting.
 */
package unnamed;

public final class CoroutineSubscriber extends BaseSubscriber {
    /**
     * Returned by isActive; this class never writes it.
     */
    public boolean active;
    public SessionSource source;
    /**
     * Compared with DefaultHandlers.START in onStarted; stopState plays the same role with
     * DefaultHandlers.STOP in onStopped.
     */
    public CoroutineDispatcher2 startState;
    public CoroutineDispatcher2 stopState;
    public boolean running;

    public CoroutineSubscriber(CollectionPredicate predicate, boolean z, EventEmitter eventEmitter, EventContext context) {
        super(predicate, z, eventEmitter, context);
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final void onStarted(long commandTime) {
        // Does nothing while detached or when the Intrinsics.b check against DefaultHandlers.START
        // holds.
        if (!this.isAttached || Intrinsics.b(this.startState, DefaultHandlers.START)) {
            return;
        }
        CoroutineScope scope = this.getScope();
        CoroutineStart  undispatched = CoroutineStart.UNDISPATCHED;
        // The task captures this subscriber and the command time; the null is the continuation
        // slot.
        StartedTask startedTask = new StartedTask(this, commandTime, null);
        ScopeLauncher.j(scope, null, undispatched, startedTask, 1);
    }

    @Override
    public final void onStopped(StopEvent endTime) {
        if (!this.isAttached || Intrinsics.b(this.stopState, DefaultHandlers.STOP)) {
            return;
        }
        // The stop block needs the event context, so a null context skips it even when attached.
        EventContext eventContext = this.context;
        if (eventContext == null) {
            return;
        }
        CoroutineScope scope = this.getScope();
        CoroutineStart  undispatched = CoroutineStart.UNDISPATCHED;
        SuspendBlock block = new SuspendBlock(this, endTime, eventContext, null, (byte) 6);
        ScopeLauncher.j(scope, null, undispatched, block, 1);
    }

    @Override
    public Object runSession(SuspendBlock outerBlock, ResumeWithContinuation continuation) {
        EventContext eventContext = this.context;
        // With no context, nothing is collected and KotlinUnit.a is returned at once.
        if (eventContext == null) {
            return KotlinUnit.a;
        }
        SuspendBlock infixFn = new SuspendBlock(outerBlock, this, eventContext, null, (byte) 5);
        // Collection of source runs inside the wrapped block, so the caller's continuation resumes
        // only after it completes or suspends.
        Object result = this.source.collect(infixFn, continuation);
        // The suspension marker must pass through unchanged so the caller suspends. Any completed
        // result is replaced with KotlinUnit.a.
        return result == CoroutineMarkers.COROUTINE_SUSPENDED ? result : KotlinUnit.a;
    }
}
