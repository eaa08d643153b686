/*
 * Asks the wrapped source for a SourceComponent on each zzb call and returns the result that
 * component builds.
 */
package unnamed;

public final class DelegatingProvider implements ToolListener {
    public final ValueSource delegate;

    public DelegatingProvider(ValueSource source) {
        this.delegate = source;
    }

    @Override
    public final ComponentResult zzb() {
        SourceComponent component = (SourceComponent) this.delegate.zzb();
        return component.buildResult();
    }
}
