package unnamed;

/**
 * When direct is set, value goes straight to handler; otherwise fold is applied to settings with
 * value boxed as an Integer. Both paths return Unit.INSTANCE.
 */
public final class DeferredAction implements Computation {
    public final boolean direct;
    public final int value;
    public final FoldOperation fold;
    public final SettingsStore2 settings;
    public final IntHandler handler;

    public DeferredAction(boolean direct, int value, FoldOperation fold, SettingsStore2 settings, IntHandler handler) {
        this.direct = direct;
        this.value = value;
        this.fold = fold;
        this.settings = settings;
        this.handler = handler;
    }

    @Override
    public Object compute() {
        if (this.direct) {
            this.handler.handle(this.value);
            return Unit.INSTANCE;
        } else {
            int i = this.value;
            this.fold.apply(this.settings, Integer.valueOf(i));
            return Unit.INSTANCE;
        }
    }
}
