package unnamed;

/** Composition locals and reading them. */
public final class LocalValues {
    /** The layout defaults' local. */
    public static final LocalValue defaultValue = new LocalValue(new DefaultValueFactory((byte) 14), (byte) 0);

    private LocalValues() {
    }

    /**
     * The value of a local as a node sees it; with no composition providing values here, that is
     * the local's default.
     */
    public static Object read(Object node, LocalValue local) {
        return local.defaultFactory != null ? local.defaultFactory.get() : local.first;
    }
}
