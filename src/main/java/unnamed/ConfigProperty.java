package unnamed;

/** One of the semantics properties that a configuration may hold, by its position in the list. */
public final class ConfigProperty {
    public final int index;

    public ConfigProperty(int index) {
        this.index = index;
    }
}
