/*
 * Adapts a two-argument function call into a dispatch: invoke casts the first argument to
 * ComposeScope and the second to Integer, then forwards the stored timestamp, callback and enabled
 * flag, with flags from FlagUtils.updateFlags(1), to ActionDispatcher.dispatch and returns
 * Unit.INSTANCE.
 */
package unnamed;

public final class ActionInvoker implements BinaryFunction {
    public final long timestamp;
    public final ValueSupplier2 callback;
    public final boolean enabled;

    public ActionInvoker(long j, ValueSupplier2 valueSupplier2, boolean z, int i) {
        this.timestamp = j;
        this.callback = valueSupplier2;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).getClass();
        int flags = FlagUtils.updateFlags(1);
        ActionDispatcher.dispatch(this.timestamp, this.callback, this.enabled, composeScope, flags);
        return Unit.INSTANCE;
    }
}
