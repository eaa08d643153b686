package unnamed;

/**
 * A listener registered for a result, in the stack of a future's listeners.
 */
public final class NodeB {
}
