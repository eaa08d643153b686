package unnamed;

/**
 * The ads code's experiment flags and settings. No server sends any here, so every key reads
 * its default. INSTANCE, instance and config are the one object; flags, settings and values the
 * one store, under the names that the code reads them by.
 */
public final class Experiments {
    public static final Experiments INSTANCE = new Experiments();
    public static final Experiments instance = INSTANCE;
    public static final Experiments config = INSTANCE;

    public final SettingsStore flags = new SettingsStore();
    public final SettingsStore settings = flags;
    public final SettingsStore values = flags;

    private Experiments() {
    }
}
