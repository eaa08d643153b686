package unnamed;

/** The composition that invalidation scopes report to. */
public interface CompositionOwner {
}
