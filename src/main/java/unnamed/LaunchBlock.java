package unnamed;

/** A block to run under a scope, with how it starts. */
public final class LaunchBlock implements Runnable {
    public final LaunchMode mode;
    public final SelectionBuffer scope;
    public final Object action;
    public final Object continuation;
    public final byte kind;

    public LaunchBlock(LaunchMode mode, SelectionBuffer scope, Object action, Object continuation, byte kind) {
        this.mode = mode;
        this.scope = scope;
        this.action = action;
        this.continuation = continuation;
        this.kind = kind;
    }

    /** Makes this block the scope's running one and runs its action. */
    @Override
    public void run() {
        scope.swap(this);
        if (action instanceof Runnable) {
            ((Runnable) action).run();
        }
    }
}
