package unnamed;

/** Told of changes by the source it observes. */
public interface ChangeObserver {
}
