package unnamed;

/** The tap timings that tap detection uses unless it is given others. */
public final class TapDefaults {
    private TapDefaults() {
    }

    public static final TapConfig config = TapConfig.platformDefaults();
}
