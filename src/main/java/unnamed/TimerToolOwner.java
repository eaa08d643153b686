package unnamed;

/**
 * A small holder of up to four values that an owner hands around together: the value it wraps
 * (primary), a second value or listener (secondary), a label or lock, and the host that owns and
 * releases it.
 */
public final class TimerToolOwner {
    public Object primary;
    public Object secondary;
    public Object lock;
    public Object host;

    public TimerToolOwner(Object primary, Object secondary, Object lock, Object host) {
        this.primary = primary;
        this.secondary = secondary;
        this.lock = lock;
        this.host = host;
    }

    /** A holder of the one value. */
    public static TimerToolOwner of(Object value) {
        return new TimerToolOwner(value, null, null, null);
    }
}
