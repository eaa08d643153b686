package unnamed;

/** A mediation adapter: its class name and its own and its SDK's versions. Part of the ads stand-in. */
public final class AdapterInfo {
    public final String className;
    public final VersionInfo adapterVersion;
    public final VersionInfo sdkVersion;

    public AdapterInfo(String className, VersionInfo adapterVersion, VersionInfo sdkVersion) {
        this.className = className;
        this.adapterVersion = adapterVersion;
        this.sdkVersion = sdkVersion;
    }
}
