package unnamed;

/** The owner of the scope that a collector's work runs in. */
public interface ScopeOwner {
}
