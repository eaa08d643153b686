package unnamed;

/** A scope that background work runs in and that can be cancelled as a whole. */
public class CancellableScope {
    public boolean cancelled;
}
