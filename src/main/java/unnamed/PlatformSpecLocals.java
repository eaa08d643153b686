package unnamed;

/** The composition local of the PlatformSpec. */
public final class PlatformSpecLocals {
    public static final Object CURRENT = new Object();

    private PlatformSpecLocals() {
    }
}
