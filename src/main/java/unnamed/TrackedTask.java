package unnamed;

/** A task of a service session, kept by its work key while it is tracked. */
public interface TrackedTask {
}
