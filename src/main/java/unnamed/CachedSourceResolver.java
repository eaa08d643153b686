/*
 * Memoizes one result from a wrapped resolver. A call returns the stored value when three things
 * hold: the position and duration are within TimePoint's tolerance of the last call's, and the
 * options are the same instance. Otherwise it calls the delegate and replaces all four stored
 * fields.
 */
package unnamed;

/**
 * Caches the last resolved value while position, options and duration stay the same.
 */
public final class CachedSourceResolver implements SourceResolver {
    public final Wrapper delegate;

    public Options lastOptions;
    public TimePoint lastEnd;
    public TimePoint lastStart;
    public ResolvedResult cachedResult;

    public CachedSourceResolver(Wrapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long resolve(SourceSpec source, long currentPositionUs, Options options, long durationUs) {
        if (cachedResult != null
                && (lastStart != null ? TimePoint.withinTolerance(lastStart.value, currentPositionUs) : false)
                && lastOptions == options
                && (lastEnd != null ? TimePoint.withinTolerance(lastEnd.value, durationUs) : false)) {
            return cachedResult.value;
        }

        long result = delegate.resolve(source, currentPositionUs, options, durationUs);
        lastStart = new TimePoint(currentPositionUs);
        lastOptions = options;
        lastEnd = new TimePoint(durationUs);
        cachedResult = new ResolvedResult(result);
        return result;
    }
}
