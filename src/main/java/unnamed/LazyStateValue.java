package unnamed;

public final class LazyStateValue extends ScopedValue {
    public LazyState state;

    @Override
    public final boolean accept(p85 specKey) {
        this.state.getClass();
        return specKey == ColorUtils.defaultSpec;
    }

    @Override
    public final Object getValue() {
        p85 current = SpecContext.current;
        this.state.getClass();
        if (current != ColorUtils.defaultSpec) {
            RuntimeChecks.fail("Check failed.");
        }
        return this.state.delegate.getValue();
    }
}
