package unnamed;

/**
 * A key as stored: its parameters, the id it must be used under (null when none is required),
 * and the prefix its output carries.
 */
public abstract class KeyFormat {
    public abstract FlagBase getParameters();

    public abstract Integer getId();

    public abstract CallbackSource getPrefix();
}
