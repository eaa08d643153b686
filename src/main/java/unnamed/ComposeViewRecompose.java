package unnamed;

/** Composes a compose view's content again with the next composer (its recompose block). */
public final class ComposeViewRecompose implements BinaryFunction {
    public final ComposeView view;
    public final int changed;
    public final byte kind;

    public ComposeViewRecompose(ComposeView view, int changed, byte kind) {
        this.view = view;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        view.a(changed | 1, (StandInComposer) composer);
        return Unit.INSTANCE;
    }
}
