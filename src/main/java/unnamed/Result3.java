package unnamed;

/** A list of entries with the settings they were collected under. */
public final class Result3 {
    public final java.util.List entries;
    public final Object settings;

    public Result3(java.util.List entries, Object settings) {
        this.entries = entries;
        this.settings = settings;
    }
}
