package unnamed;

/** An observer of a lifecycle, told of each of its events. */
public interface ValueCallback2 {
    void onStateChanged(StateSource source, Action action);
}
