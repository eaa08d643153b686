package unnamed;

/**
 * Why the weather shown may be stale: no location could be had, or the service failed.
 */
public enum WeatherStatus {
    NO_LOCATION_FIX,
    UNAVAILABLE
}
