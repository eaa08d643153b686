package unnamed;

/** The spec that values are read under at present: the default one. */
public final class SpecContext {
    public static SpecKey current = ColorUtils.defaultSpec;

    private SpecContext() {
    }
}
