package unnamed;

/**
 * A flag kept under a name in a registry. Each kind of flag reads its value from text
 * (fromString), checks a value's type (coerce), and holds the current value (getDoubleValue and
 * setDoubleValue, whatever the value's type).
 */
public abstract class StoredFlag {
    public final String name;
    public final FlagRegistry registry;

    public StoredFlag(String name, FlagRegistry registry) {
        this.name = name;
        this.registry = registry;
    }

    public abstract Object fromString(String text);

    public abstract Object getDoubleValue();

    public abstract Object coerce(Object value);

    public abstract void setDoubleValue(Object value);
}
