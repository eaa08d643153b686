package unnamed;

/** One part of an enter or exit animation: the spec it moves with (null for the default). */
public final class EffectConfig {
    public final MotionSpec spec;

    public EffectConfig(MotionSpec spec) {
        this.spec = spec;
    }
}
