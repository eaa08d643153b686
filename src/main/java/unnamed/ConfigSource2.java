package unnamed;

/**
 * A challenge's seed and settings. GameActivity sets {@link #pending} while it builds the game
 * view, which keeps it; the view then seeds its random sources from {@link #seedValue} and takes its
 * options from {@link #settings}, so every player of the challenge gets the same game.
 */
public final class ConfigSource2 {

    /** The seed for the game view being built, or null. */
    public static ConfigSource2 pending;

    public final long seedValue;
    /** The chosen option of each setting, comma separated (for example "hard" or "6"); may be null. */
    public final String settings;

    public ConfigSource2(long seedValue, String settings) {
        this.seedValue = seedValue;
        this.settings = settings;
    }

    /**
     * The index among {@code options} of the option the settings name, or {@code current} when they
     * name none of them.
     */
    public final int pick(int current, String[] options) {
        if (settings == null) return current;
        for (String part : settings.split(",")) {
            String value = part.trim();
            int eq = value.indexOf('=');
            if (eq >= 0) value = value.substring(eq + 1).trim();
            for (int i = 0; i < options.length; i++) {
                if (options[i].equalsIgnoreCase(value)) return i;
            }
        }
        return current;
    }

    public final int resolveLevel(int current, String[] options) { return pick(current, options); }
    public final int resolveIndex(int current, String[] options) { return pick(current, options); }
    public final int choose(int current, String[] options) { return pick(current, options); }
}
