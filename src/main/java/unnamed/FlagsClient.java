package unnamed;

/**
 * Stand-in: the measurement flags that Google's flag service sets for analytics. That service is
 * not rebuilt, so each flag keeps the default it is declared with.
 */
public final class FlagsClient {
    public static final FlagsClient instance = new FlagsClient();

    private FlagsClient() {
    }

    /** A declared flag: its name, its number and the value it has when the service sets none. */
    public static final class Flag {
        public final String name;
        public final int id;
        public final Object defaultValue;

        public Flag(String name, int id, Object defaultValue) {
            this.name = name;
            this.id = id;
            this.defaultValue = defaultValue;
        }

        public Object get() {
            return defaultValue;
        }
    }

    public Flag longFlag(int id, long defaultValue, String name) {
        return new Flag(name, id, defaultValue);
    }

    public Flag stringFlag(String name, int id, String defaultValue) {
        return new Flag(name, id, defaultValue);
    }
}
