package unnamed;

/** Stand-in for the ads SDK's request timeouts: how long a request may take, in milliseconds. */
public class TimeoutPolicy {
    public long timeoutMillis = 60_000L;
}
