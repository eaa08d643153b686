package unnamed;

/** A state whose value is read through its delegate. */
public final class LazyState {
    public final SettingsStore3 delegate;

    public LazyState(SettingsStore3 delegate) {
        this.delegate = delegate;
    }
}
