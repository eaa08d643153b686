package unnamed;

/** Stand-in: the event reporting SDK's provider of the SDK's version. */
public final class VersionSupplier implements ToolCallback {
    public final VersionInfo versionInfo;

    public VersionSupplier(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    @Override
    public Object get() {
        return versionInfo;
    }
}
