package unnamed;

/** Compose stand-in: a disposable effect, holding the effect that runs when it enters. */
public final class wh1 {
    public final jc2 effect;

    public wh1(jc2 effect) {
        this.effect = effect;
    }
}
