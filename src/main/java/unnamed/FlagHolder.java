package unnamed;

/** Compose stand-in: holds whether a text field is enabled. */
public final class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
