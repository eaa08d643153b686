package unnamed;

/**
 * Whether the ad debug logging update has been started; read and written under lock.
 */
public final class AdDebugConfig {

    public static final Object lock = new Object();
    public static boolean logUpdateStarted;

    private AdDebugConfig() {
    }
}
