package unnamed;

/** Stand-in for the remote settings service (see RemoteSettings): it holds the one default instance. */
public final class RemoteSettingsComponent {
    private final RemoteSettings settings = new RemoteSettings();

    public RemoteSettings getDefault() {
        return settings;
    }
}
