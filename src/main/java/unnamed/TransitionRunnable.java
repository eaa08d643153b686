package unnamed;

/** Kind 1 ends a transition after its time: it stops being the current one. */
public final class TransitionRunnable implements Runnable {
    public final TransitionTask task;
    public final byte kind;

    public TransitionRunnable(TransitionTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (TransitionTask.current != null && TransitionTask.current.get() == task) {
            TransitionTask.current = null;
        }
    }
}
