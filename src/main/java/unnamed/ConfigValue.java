package unnamed;

/** One remote setting's current value, as text. */
public interface ConfigValue {
    String getValue();
}
