package unnamed;

/**
 * The analytics connection that the remote config logs through once it is available.
 */
public interface AnalyticsSession {
}
