package unnamed;

/**
 * Compose stand-in: the state of a back handler: its config, the callback a back press is
 * dispatched to, and the setter that updates it.
 */
public final class BackCallbackState {
    /** Receives a back press. */
    public interface Callback {
        void dispatch();
    }

    public final BackCallbackConfig config;
    public Callback callback;
    public StateSetter setter;
    public boolean enabled = true;

    public BackCallbackState(BackCallbackConfig config) {
        this.config = config;
    }
}
