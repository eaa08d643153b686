package unnamed;

/**
 * Durations kept in one long: the value shifted left by one, in nanoseconds when the low bit is 0
 * and in milliseconds when it is 1. INFINITE and NEG_INFINITE are the largest millisecond values.
 */
public final class DurationUtil {
    public static final long INFINITE = Long.MAX_VALUE;
    public static final long NEG_INFINITE = -Long.MAX_VALUE + 2;
    /** The largest nanosecond count kept as nanoseconds. */
    static final long MAX_NANOS = 4611686018426999999L;
    static final long MAX_MILLIS = Long.MAX_VALUE / 2;

    private DurationUtil() {
    }

    /** The duration as it is kept (it already is a raw long). */
    public static long toRaw(long duration) {
        return duration;
    }

    public static boolean isInfinite(long duration) {
        return duration == INFINITE || duration == NEG_INFINITE;
    }

    /** The duration in a unit, rounded toward zero; an infinite one gives the largest long of its sign. */
    public static long convert(long duration, DurationUnit unit) {
        if (duration == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (duration == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        long value = duration >> 1;
        boolean millis = (duration & 1) == 1;
        return unit.timeUnit.convert(value, millis ? java.util.concurrent.TimeUnit.MILLISECONDS : java.util.concurrent.TimeUnit.NANOSECONDS);
    }

    static long ofNanos(long nanos) {
        if (nanos >= -MAX_NANOS && nanos <= MAX_NANOS) {
            return nanos << 1;
        }
        long millis = Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, nanos / 1_000_000L));
        return (millis << 1) + 1;
    }
}
