package unnamed;

public final class LauncherStateHolder {
    public final LauncherHost host;
    public final ByteHolder cache;

    public LauncherStateHolder(LauncherHost launcherHost) {
        this.host = launcherHost;
        this.cache = new ByteHolder((byte) 9);
    }
}
