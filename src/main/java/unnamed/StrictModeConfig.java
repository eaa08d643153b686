package unnamed;

/** Whether the threads of an executor forbid network access (StrictMode, penalty death). */
public final class StrictModeConfig {
    public final boolean enabled;

    public StrictModeConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
