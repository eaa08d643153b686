package unnamed;

/** Stand-in for the ads SDK's provider of the SDK version it reports with each request. */
public interface VersionInfoProvider extends ToolCallback {
    VersionInfo getVersionInfo();

    @Override
    default Object get() {
        return getVersionInfo();
    }
}
