package unnamed;

/** The measurement settings in force; none are set here. */
public final class Settings {
    public static final Settings INSTANCE = new Settings();

    private Settings() {
    }
}
