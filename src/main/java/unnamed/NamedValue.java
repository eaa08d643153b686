package unnamed;

/** The base of values that are known by a name or a text. */
public abstract class NamedValue {
}
