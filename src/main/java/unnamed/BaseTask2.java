package unnamed;

/** A task of a call that may be cancelled. */
public abstract class BaseTask2 implements Canceller {
    @Override
    public abstract void cancel();
}
