package unnamed;

/**
 * A suspending block that can start itself as a continuation. One that was not made to be
 * started this way refuses.
 */
public abstract class ScreenHostBase implements ScreenContext {
    public final ScreenContext completion;

    protected ScreenHostBase(ScreenContext completion) {
        this.completion = completion;
    }

    public ScreenContext wrap(ScreenContext source, ScreenContext outer) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    @Override
    public KeyedCoroutineContext getContext() {
        return completion.getContext();
    }
}
