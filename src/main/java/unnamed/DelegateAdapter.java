package unnamed;

/** A button row's delegate, reporting to the row's delegate callback. */
public final class DelegateAdapter implements Delegate {
    public final DelegateCallback callback;

    public DelegateAdapter(DelegateCallback callback) {
        this.callback = callback;
    }
}
