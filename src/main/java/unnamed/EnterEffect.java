package unnamed;

/** How content appears: its animation data, with the config (and spec) it moves with. */
public final class EnterEffect {
    public final Data data;

    public EnterEffect(Data data) {
        this.data = data;
    }

    /** What an enter or exit animation is made of: its config, none when it uses the default. */
    public static final class Data {
        public final EffectConfig config;

        public Data(EffectConfig config) {
            this.config = config;
        }
    }
}
