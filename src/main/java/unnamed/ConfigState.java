package unnamed;

/** The state of a loaded config value: its status code (3: failed). */
public final class ConfigState {
    public final int code;

    public ConfigState(int code) {
        this.code = code;
    }
}
