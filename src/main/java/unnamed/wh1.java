package unnamed;

/** Compose stand-in: a disposable effect, holding the effect that runs when it enters. */
public final class wh1 {
    public final UnaryFunction effect;

    public wh1(UnaryFunction effect) {
        this.effect = effect;
    }
}
