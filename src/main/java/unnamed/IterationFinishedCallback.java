package unnamed;

/** Told, once per listener after a round of events, which event flags that listener received. */
public interface IterationFinishedCallback {
    void invoke(Object listener, SparseBooleans flags);
}
