/*
 * Stores the arguments for ActionRunner.run when built, then forwards them on each invoke, adding
 * the ComposeScope passed as the first argument and a mask computed from the stored flags.
 */
package unnamed;

public final class ActionInvoker2 implements BinaryFunction {
    public final String title;
    public final boolean enabled;
    public final Schedule mode;
    public final Dispatcher config;
    public final String label;
    public final ValueSupplier2 callback;
    public final short flags;

    public ActionInvoker2(String title, boolean enabled, Schedule mode, Dispatcher config,
            String label, ValueSupplier2 callback, int flags) {
        this.title = title;
        this.enabled = enabled;
        this.mode = mode;
        this.config = config;
        this.label = label;
        this.callback = callback;
        // The int is narrowed to short here, so only its low 16 bits are kept.
        this.flags = (short) flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ComposeScope scope = (ComposeScope) p1;
        ((Integer) p2).intValue();
        // The lowest bit is set before conversion, so the mask is computed from flags plus bit 0
        // even when the caller passed 0.
        int masked = FlagUtils.toMask((int) flags | 1);
        ActionRunner.run(title, enabled, mode, config, label, callback, scope, masked);
        return Unit.INSTANCE;
    }
}
