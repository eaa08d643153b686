package unnamed;

/** Something that observers can watch for changes. */
public abstract class ObserverSource {
    public abstract void observe(ChangeObserver observer);
}
