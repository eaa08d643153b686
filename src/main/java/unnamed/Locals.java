package unnamed;

/** Composition locals of the text fields: whether the field is enabled, and the platform text settings. */
public final class Locals {
    public static final Object ENABLED = new AndroidLocals.LocalKey("LocalEnabled");
    public static final Object PLATFORM = new AndroidLocals.LocalKey("LocalPlatformTextInput");

    private Locals() {
    }
}
