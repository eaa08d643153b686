package unnamed;

/** Keeps the observers that are told of changes. */
public interface ObserverRegistry {
    void register(ChangeObserver observer);
}
