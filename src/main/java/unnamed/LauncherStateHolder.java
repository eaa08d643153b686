package unnamed;

public final class LauncherStateHolder {
    public final LauncherHost host;
    public final ByteHolder cache;
    /** As the work system ids' access object: the database it reads. */
    public Object database;

    public LauncherStateHolder(LauncherHost launcherHost) {
        this.host = launcherHost;
        this.cache = new ByteHolder((byte) 9);
    }
}
