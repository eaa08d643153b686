/*
 * Adapts a BackPressedCallback to the NavigationEventCallback type. It copies the dispatcher and
 * the wrapped callback's b flag into the inherited fields, forwards the four event calls, and
 * wraps each NavigationEvent passed to c and d in a BackEventCompat. updateEnabled stores its own
 * flag and passes f the AND of that flag and the delegate's current b.
 */
package unnamed;

public final class DelegatingCallback extends NavigationEventCallback {
    public final BackPressedCallback delegate;
    public boolean enabled;

    public DelegatingCallback(BackPressedCallback wrappedCallback, NavigationEventDispatcher store) {
        super();
        this.a = store;
        this.b = wrappedCallback.b;
        this.delegate = wrappedCallback;
        this.enabled = true;
    }

    @Override // unnamed.NavigationEventCallback
    public final void a() {
        this.delegate.a();
    }

    @Override // unnamed.NavigationEventCallback
    public final void b() {
        this.delegate.b();
    }

    @Override // unnamed.NavigationEventCallback
    public final void c(NavigationEvent resultsData) {
        this.delegate.c(new BackEventCompat(resultsData));
    }

    @Override // unnamed.NavigationEventCallback
    public final void d(NavigationEvent resultsData) {
        // A null event throws NullPointerException here, before the delegate is called.
        resultsData.getClass();
        this.delegate.d(new BackEventCompat(resultsData));
    }

    public final void updateEnabled(boolean enable) {
        this.enabled = enable;
        f(enable && this.delegate.b);
    }
}
