/*
 * Adapts an ObserverRegistry to ObserverSource: each observe call registers the observer with the
 * wrapped registry.
 */
package unnamed;

public final class DelegatingObserver extends ObserverSource {
    public final ObserverRegistry delegate;

    public DelegatingObserver(ObserverRegistry delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void observe(ChangeObserver observer) {
        delegate.register(observer);
    }
}
