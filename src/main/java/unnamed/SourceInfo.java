package unnamed;

/**
 * A named value describing the app's build, such as its target SDK or installer.
 */
public class SourceInfo {
    public final String name;
    public final String value;

    public SourceInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "/" + value;
    }
}
