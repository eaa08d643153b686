package unnamed;

/** Gives the version information that the ads SDK's components are built with. */
public interface VersionProvider {
    VersionInfo get();
}
