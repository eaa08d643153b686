package unnamed;

/**
 * An ad error: its code and message, reported to the ad's listener and kept as a non-fatal event.
 */
public class ThreadInfo extends Exception {
    public final byte code;

    public ThreadInfo(String message, byte code) {
        super(message);
        this.code = code;
    }

    public ThreadInfo(byte code) {
        this.code = code;
    }
}
