package unnamed;

/** A state that is read: getValue gives its current value. */
public interface SettingsStore3 {
    Object getValue();
}
