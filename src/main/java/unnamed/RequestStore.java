package unnamed;

/** Where a handler keeps the requests it has answered. */
public interface RequestStore {
}
