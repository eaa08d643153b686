package unnamed;

/** The pool of spare lists that loaders reuse for collecting their errors. */
public final class ListPool {
}
