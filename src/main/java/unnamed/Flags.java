package unnamed;

/** The flags the app reads. */
public final class Flags {
    /** Whether a service's result is handed back with the request it answers. */
    public static final Flag DESCRIPTOR_WITH_REQUEST = new Flag(1L, "descriptor_with_request", 0, 0L, null);
    /** Whether the start time of binder calls is recorded. */
    public static final Flag BINDER_CALL_TIMING = new Flag(2L, "binder_call_timing", 0, 0L, null);
    /** Whether the time taken to prepare web views at start is reported. */
    public static final FlagKey LOG_WEBVIEW_STARTUP = new FlagKey("log_webview_startup");
    /** Whether the work after start runs. */
    public static final FlagKey RUN_POST_STARTUP = new FlagKey("run_post_startup");

    private Flags() {
    }
}
