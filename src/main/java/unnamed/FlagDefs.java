package unnamed;

/** The flags the ads code reads; none is switched on here. */
public final class FlagDefs {

    public static final FlagDef LOG_TIMINGS = new FlagDef("gads:log_timings", Boolean.FALSE);
    public static final FlagDef LOG_NORMALIZE_TIMINGS = new FlagDef("gads:log_normalize_timings", Boolean.FALSE);
    public static final FlagDef LOG_SIGNAL_LATENCY = new FlagDef("gads:log_signal_latency", Boolean.FALSE);
    /** Comma-separated ids of signals not to collect. */
    public static final FlagDef EXCLUDED_SIGNALS = new FlagDef("gads:excluded_signals", "");

    private FlagDefs() {
    }
}
