package unnamed;

/** The shared default instance that a composition local provides when nothing else does. */
public final class DefaultInstanceHolder {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();

    private DefaultInstanceHolder() {
    }
}
