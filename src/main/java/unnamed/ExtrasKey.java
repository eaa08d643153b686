package unnamed;

/** The key of one extra passed to a view model factory. */
public final class ExtrasKey {

    public final String name;

    public ExtrasKey(String name) {
        this.name = name;
    }
}
