package unnamed;

/**
 * A state whose reads a snapshot reports: it is the read observer that runInSnapshot registers.
 */
public interface StateObject extends CollectionPredicate {
}
