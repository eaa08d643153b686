package unnamed;

/** A value the platform reported (0 before API 31). */
public final class PlatformValue {
    public final int value;

    public PlatformValue(int value) {
        this.value = value;
    }
}
