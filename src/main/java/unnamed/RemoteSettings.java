package unnamed;

/**
 * Stand-in for the remote settings of the theme store (remote config), which this build cannot
 * reach: a fetch completes at once with nothing new, and the market settings stay an empty JSON
 * object, so no market apps are offered.
 */
public final class RemoteSettings {

    /** Fetches the settings, at most once in the given number of seconds. */
    public static final class Fetcher {
        public Task2 fetch(long minimumIntervalSeconds) {
            return Task2.forResult(null);
        }
    }

    public final Fetcher fetcher = new Fetcher();

    /** Takes the fetched settings into use; with nothing fetched the current ones stay. */
    public void refresh() {
    }

    /** The market settings as JSON. */
    public String getMarketJson() {
        return "{}";
    }
}
