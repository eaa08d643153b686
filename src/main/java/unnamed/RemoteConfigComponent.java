package unnamed;

/**
 * Stand-in for the remote configuration service, which this build cannot reach. It holds one
 * configuration that keeps the defaults built into the app.
 */
public final class RemoteConfigComponent {
    private final RemoteConfigHolder config = new RemoteConfigHolder();

    public final RemoteConfigHolder getConfig() {
        return config;
    }
}
