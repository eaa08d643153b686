/*
 * A scoped value that answers only for ColorUtils.defaultSpec and reads its value from the state's
 * delegate. Both methods throw if state is null.
 */
package unnamed;

public final class LazyStateValue extends ScopedValue {
    public LazyState state;

    @Override
    public final boolean accept(SpecKey specKey) {
        this.state.getClass();
        return specKey == ColorUtils.defaultSpec;
    }

    @Override
    public final Object getValue() {
        SpecKey current = SpecContext.current;
        this.state.getClass();
        if (current != ColorUtils.defaultSpec) {
            // Reading while any other spec is current calls RuntimeChecks.fail before the delegate
            // is read.
            RuntimeChecks.fail("Check failed.");
        }
        return this.state.delegate.getValue();
    }
}
