/*
 * Holds three strings fixed at construction and only reads them back through getters. NONE is one
 * shared instance with all three parts empty, and no equals is defined, so instances compare by
 * identity.
 */
package unnamed;

/** A library's group, name and version; NONE stands for no library. */
public final class ModuleCoordinates {
    public static final ModuleCoordinates NONE = new ModuleCoordinates("", "", "");
    private final String group;
    private final String name;
    private final String version;

    public ModuleCoordinates(String group, String name, String version) {
        this.group = group;
        this.name = name;
        this.version = version;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
