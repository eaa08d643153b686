package unnamed;

/** Stand-in: the ads SDK's source of one signal, fetched asynchronously, and the source's id. */
public interface SignalProvider {
    AsyncResult fetchSignal();

    int getSourceId();
}
