package unnamed;

/** Holds a configuration that is read under its lock. */
public interface LockableConfigHolder {
    Object getLock();

    ConfigData getConfig();
}
