package unnamed;

/** Shared state of a player: whether its feature is on, and the listeners told of changes. */
public final class AppState {
    public boolean featureEnabled;
    public final ListenerQueue listeners = new ListenerQueue();
}
