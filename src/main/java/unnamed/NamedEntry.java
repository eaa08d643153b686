package unnamed;

/** A list row shown, and sorted, by its name. */
public class NamedEntry implements ListEntry {

    public final String name;

    public NamedEntry(String name) {
        this.name = name;
    }
}
