/*
 * Holds connect and read timeouts in seconds, ten each by default, which ClientConfig turns into
 * milliseconds; each setter returns the builder so calls chain.
 */
package unnamed;

/**
 * Collects the weather client's timeouts, in seconds.
 */
public final class ClientConfigBuilder {
    public long connectTimeout = 10L;
    public long readTimeout = 10L;

    public final ClientConfigBuilder setConnectTimeout(long seconds) {
        connectTimeout = seconds;
        return this;
    }

    public final ClientConfigBuilder setReadTimeout(long seconds) {
        readTimeout = seconds;
        return this;
    }
}
