package unnamed;

/** A job that hands the user's input to a collector for its owner. */
public final class UserInputCollector {
    public final Object owner;
    public final InputCollector collector;
    public final Object continuation;

    public UserInputCollector(Object owner, InputCollector collector, Object continuation) {
        this.owner = owner;
        this.collector = collector;
        this.continuation = continuation;
    }
}
