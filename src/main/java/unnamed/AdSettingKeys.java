/*
 * Declares the ads settings as ConfigKey constants, each pairing a setting's key string with the
 * default used in this build. Booleans default to false, counters to 0 and names to an empty
 * string, while timeouts and intervals are given in milliseconds.
 */
package unnamed;

/**
 * The keys of the ads settings with their defaults: every optional feature is off, the ad
 * configs of each format are empty, and timeouts and intervals have their usual lengths.
 */
public final class AdSettingKeys {
    public static final ConfigKey BYPASS_ADAPTER_CACHE = new ConfigKey("gads:bypass_adapter_cache", false);
    public static final ConfigKey COMPOSE_USAGE = new ConfigKey("gads:compose_usage:enabled", false);
    public static final ConfigKey FORCE_AVAILABLE = new ConfigKey("gads:force_available", false);
    public static final ConfigKey NATIVE_VIDEO_LOAD_ERRORS = new ConfigKey("gads:native_video_load_errors", false);
    public static final ConfigKey REPORT_ADAPTER_FAILURE = new ConfigKey("gads:report_adapter_failure", false);
    public static final ConfigKey LOAD_SIGNALS_ASYNC = new ConfigKey("gads:load_signals_async", false);
    public static final ConfigKey ENABLE_SIGNAL_TIMEOUT = new ConfigKey("gads:enable_signal_timeout", false);
    public static final ConfigKey INCLUDE_SIGNAL_ERROR_CODE = new ConfigKey("gads:include_signal_error_code", false);
    /**
     * The L suffix makes these defaults long values, while keys such as ENGINE_LOAD_DELAY and the
     * format counters take an int 0. Keep the literal's type when changing a default, because it
     * decides the boxed type handed to ConfigKey.
     */
    public static final ConfigKey SIGNAL_TIMEOUT_MS = new ConfigKey("gads:signal_timeout_ms", 1000L);
    /**
     * The interval bounds run from 1000 ms to 60000 ms, one second to one minute, so the minimum
     * stays below the maximum.
     */
    public static final ConfigKey MIN_INTERVAL_MS = new ConfigKey("gads:min_interval_ms", 1000L);
    public static final ConfigKey MAX_INTERVAL_MS = new ConfigKey("gads:max_interval_ms", 60000L);
    public static final ConfigKey ENGINE_LOAD_DELAY = new ConfigKey("gads:engine_load_delay", 0);
    public static final ConfigKey ENGINE_CONFIG = new ConfigKey("gads:engine_config", "");
    public static final ConfigKey REGEX_PATTERN = new ConfigKey("gads:regex_pattern", "");
    /**
     * The preload and signal keys below group their strings with a colon (gads:preload:,
     * gads:signal:) instead of the underscore style used above.
     */
    public static final ConfigKey preloadEnabled = new ConfigKey("gads:preload:enabled", false);
    public static final ConfigKey maxPreloads = new ConfigKey("gads:preload:max", 0);
    public static final ConfigKey prewarmReporting = new ConfigKey("gads:hsdp:prewarm_reporting", false);
    public static final ConfigKey sharedSignalClientEnabled = new ConfigKey("gads:signal:shared_client", false);
    public static final ConfigKey signalEnabled = new ConfigKey("gads:signal:enabled", false);
    public static final ConfigKey signalErrorHandlingEnabled = new ConfigKey("gads:signal:error_handling", false);
    public static final ConfigKey signalKillSwitch = new ConfigKey("gads:signal:kill_switch", false);
    public static final ConfigKey signalTimeoutEnabled = new ConfigKey("gads:signal:timeout_enabled", false);
    /**
     * This is a separate key from SIGNAL_TIMEOUT_MS because its string differs, so each is read
     * and set on its own, even though both default to 1000 ms.
     */
    public static final ConfigKey signalTimeoutMs = new ConfigKey("gads:signal:timeout_ms", 1000L);
    /**
     * Each format (rewarded, interstitial and app open) has three int keys and three name keys,
     * and first, second and third match first_name, second_name and third_name by their key
     * strings.
     */
    public static final ConfigKey REWARDED_FIRST_INT = new ConfigKey("gads:rewarded:first", 0);
    public static final ConfigKey REWARDED_SECOND_INT = new ConfigKey("gads:rewarded:second", 0);
    public static final ConfigKey REWARDED_THIRD_INT = new ConfigKey("gads:rewarded:third", 0);
    public static final ConfigKey REWARDED_FIRST_STRING = new ConfigKey("gads:rewarded:first_name", "");
    public static final ConfigKey REWARDED_SECOND_STRING = new ConfigKey("gads:rewarded:second_name", "");
    public static final ConfigKey REWARDED_THIRD_STRING = new ConfigKey("gads:rewarded:third_name", "");
    public static final ConfigKey INTERSTITIAL_FIRST_INT = new ConfigKey("gads:interstitial:first", 0);
    public static final ConfigKey INTERSTITIAL_SECOND_INT = new ConfigKey("gads:interstitial:second", 0);
    public static final ConfigKey INTERSTITIAL_THIRD_INT = new ConfigKey("gads:interstitial:third", 0);
    public static final ConfigKey INTERSTITIAL_FIRST_STRING = new ConfigKey("gads:interstitial:first_name", "");
    public static final ConfigKey INTERSTITIAL_SECOND_STRING = new ConfigKey("gads:interstitial:second_name", "");
    public static final ConfigKey INTERSTITIAL_THIRD_STRING = new ConfigKey("gads:interstitial:third_name", "");
    /**
     * The app open keys use the same three-int, three-name layout, with every default 0 or empty.
     */
    public static final ConfigKey APP_OPEN_FIRST_INT = new ConfigKey("gads:app_open:first", 0);
    public static final ConfigKey APP_OPEN_SECOND_INT = new ConfigKey("gads:app_open:second", 0);
    public static final ConfigKey APP_OPEN_THIRD_INT = new ConfigKey("gads:app_open:third", 0);
    public static final ConfigKey APP_OPEN_FIRST_STRING = new ConfigKey("gads:app_open:first_name", "");
    public static final ConfigKey APP_OPEN_SECOND_STRING = new ConfigKey("gads:app_open:second_name", "");
    public static final ConfigKey APP_OPEN_THIRD_STRING = new ConfigKey("gads:app_open:third_name", "");

    /**
     * The constructor is private, so the class is never instantiated and only carries the static
     * keys.
     */
    private AdSettingKeys() {
    }
}
