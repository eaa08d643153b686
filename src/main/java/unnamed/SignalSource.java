package unnamed;

/** A source of one ad signal: its id, and its value fetched asynchronously. */
public interface SignalSource {

    int id();

    SignalFuture fetch();
}
