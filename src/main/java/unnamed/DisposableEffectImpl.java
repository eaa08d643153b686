package unnamed;

/** Compose stand-in: a disposable effect, holding the effect that runs when it enters. */
public final class DisposableEffectImpl {
    public final UnaryFunction effect;

    public DisposableEffectImpl(UnaryFunction effect) {
        this.effect = effect;
    }
}
