package unnamed;

/** The registry a flag set is built against; the default one holds no flags of its own. */
public final class DefaultRegistry {
    public static final DefaultRegistry DEFAULT = new DefaultRegistry();
}
