package unnamed;

/** Compose stand-in: keeps a back handler's enabled flag up to date. */
public final class EnabledCallback implements Runnable {
    public final BackCallbackState state;
    public final boolean enabled;

    public EnabledCallback(BackCallbackState state, boolean enabled) {
        this.state = state;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        state.enabled = enabled;
    }
}
