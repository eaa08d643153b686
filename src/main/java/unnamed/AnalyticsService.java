package unnamed;

/**
 * Stand-in: the remote measurement service that analytics data is sent to. Analytics are not
 * rebuilt: no such service runs, so no AnalyticsServiceProxy is ever connected to one.
 */
public interface AnalyticsService {
}
