package unnamed;

/** Something whose refresh was put off until the main thread was free. */
public interface DeferredRefresher {

    void refresh();
}
