package unnamed;

/** The name and version of an ad network adapter. Part of the ads stand-in. */
public final class AdapterName {

    public final String name;
    public final String version;

    public AdapterName(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
