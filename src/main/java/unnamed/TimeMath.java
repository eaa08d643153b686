package unnamed;

/** Arithmetic of monotonic time marks (TimeSource.now, in nanoseconds) into durations (see DurationUtil). */
public final class TimeMath {
    private TimeMath() {
    }

    /**
     * The time elapsed since a mark at an infinite end of time: minus infinity for a mark in the
     * infinite future (Long.MAX_VALUE), plus infinity for one in the infinite past.
     */
    public static long durationOf(long mark) {
        return mark > 0 ? DurationUtil.NEG_INFINITE : DurationUtil.INFINITE;
    }

    /** The duration from the mark to now; a difference past the long range saturates. */
    public static long minus(long now, long mark) {
        long diff = now - mark;
        if (((now ^ mark) & (now ^ diff)) < 0) {
            return now > mark ? DurationUtil.INFINITE : DurationUtil.NEG_INFINITE;
        }
        return DurationUtil.ofNanos(diff);
    }
}
