package unnamed;

/**
 * Tells the current time for availability checks (DEFAULT is the system clock), and whether Play
 * services are available: 0 when they are, another code when not.
 */
public class AvailabilityChecker {
    public static final AvailabilityChecker DEFAULT = new AvailabilityChecker((byte) 0);

    public final byte kind;

    public AvailabilityChecker(byte kind) {
        this.kind = kind;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public int getAvailability(android.content.Context context) {
        return ApiAvailability.INSTANCE.checkAvailability(context, 0);
    }
}
