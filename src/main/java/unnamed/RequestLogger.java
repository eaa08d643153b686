package unnamed;

/** Logs the ad requests that a handler answers. */
public interface RequestLogger {
}
