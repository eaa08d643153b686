package unnamed;

/**
 * A small block of the composed screens. Kind 4 hands a back handler's latest onBack to its
 * state, so a back press runs the current one. Kind 18 ends a drag: the running drag offset goes
 * back to 0.
 */
public final class ContentLambda2 implements ValueSupplier2 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ContentLambda2(BackCallbackState state, ValueSupplier2 onBack, byte kind) {
        this.first = state;
        this.second = onBack;
        this.kind = kind;
    }

    public ContentLambda2(ServiceBundle scope, LongRef dragOffset, byte kind) {
        this.first = scope;
        this.second = dragOffset;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 4) {
            ValueSupplier2 onBack = (ValueSupplier2) second;
            ((BackCallbackState) first).callback = onBack::invoke;
        } else {
            ((LongRef) second).value = 0L;
        }
        return Unit.INSTANCE;
    }
}
