package unnamed;

/** Tells the current time for availability checks; DEFAULT is the system clock. */
public class AvailabilityChecker {
    public static final AvailabilityChecker DEFAULT = new AvailabilityChecker((byte) 0);

    public final byte kind;

    public AvailabilityChecker(byte kind) {
        this.kind = kind;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
