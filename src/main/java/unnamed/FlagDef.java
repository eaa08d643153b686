package unnamed;

/** A flag of the ads code: its name and the value it has when nothing overrides it. */
public final class FlagDef {

    public final String name;
    public final Object defaultValue;

    public FlagDef(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** The flag's value: its default, as nothing overrides it here. */
    public Object get() {
        return defaultValue;
    }
}
