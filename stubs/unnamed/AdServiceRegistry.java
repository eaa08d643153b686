package unnamed;

/**
 * Stand-in for the ads SDK's registry of its shared services (renamed in the shrunk app). No ad
 * service runs here: the state holder's settings only keep what the ad server handed over, such as
 * its persistent data.
 */
public final class AdServiceRegistry {
    public static final AdServiceRegistry INSTANCE = new AdServiceRegistry();

    public final StateHolder stateHolder = new StateHolder();

    /** The SDK's shared state. */
    public static final class StateHolder {
        private final Settings settings = new Settings();

        public Settings getSettings() {
            return settings;
        }
    }

    /** The SDK's settings: the persistent data of the last server answer. */
    public static final class Settings {
        public String persistentData;

        public synchronized void setPersistentData(String persistentData) {
            this.persistentData = persistentData;
        }
    }
}
