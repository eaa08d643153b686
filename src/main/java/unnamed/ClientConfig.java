package unnamed;

/**
 * The weather client's timeouts in milliseconds, as HttpURLConnection takes them.
 */
public final class ClientConfig {
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;

    public ClientConfig(ClientConfigBuilder builder) {
        connectTimeoutMillis = (int) (builder.connectTimeout * 1000L);
        readTimeoutMillis = (int) (builder.readTimeout * 1000L);
    }
}
