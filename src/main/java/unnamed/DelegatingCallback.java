package unnamed;

public final class DelegatingCallback extends ie4 {
    public final fk4 delegate;
    public boolean enabled;

    public DelegatingCallback(fk4 wrappedCallback, gk4 store) {
        super();
        this.a = store;
        this.b = wrappedCallback.b;
        this.delegate = wrappedCallback;
        this.enabled = true;
    }

    @Override // unnamed.ie4
    public final void a() {
        this.delegate.a();
    }

    @Override // unnamed.ie4
    public final void b() {
        this.delegate.b();
    }

    @Override // unnamed.ie4
    public final void c(ge4 resultsData) {
        this.delegate.c(new cw(resultsData));
    }

    @Override // unnamed.ie4
    public final void d(ge4 resultsData) {
        resultsData.getClass();
        this.delegate.d(new cw(resultsData));
    }

    public final void updateEnabled(boolean enable) {
        this.enabled = enable;
        f(enable && this.delegate.b);
    }
}
