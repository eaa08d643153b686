package unnamed;

/** A listener that a guard starts once. */
public interface GuardedListener {
}
