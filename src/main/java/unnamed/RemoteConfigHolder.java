package unnamed;

/**
 * One remote configuration. A fetch finds no server, so it completes at once with nothing new and
 * the app's defaults stay in force.
 */
public final class RemoteConfigHolder {
    public final FetchHandler fetchHandler = new FetchHandler();

    public static final class FetchHandler {
        /**
         * minimumIntervalSeconds would throttle real fetches; none are made.
         */
        public final PendingTask fetch(long minimumIntervalSeconds) {
            return PendingTask.completed(null);
        }
    }
}
