package unnamed;

/** An entry of a settings list (such as an app shortcut), known by its key. */
public class SettingsStore2 {
    public String key;
}
