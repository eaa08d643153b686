/*
 * Holds a SharedState origin together with a volatile completed flag.
 */
package unnamed;

public final class SharedStateHolder {
    public volatile boolean completed;
    public final SharedState origin;

    public SharedStateHolder(SharedState origin) {
        this.origin = origin;
    }
}
