package unnamed;

/** Settings of a new HTTP client: its timeouts, in ms. */
public final class HttpClientBuilder {
    public int connectTimeoutMillis = 10000;
    public int readTimeoutMillis = 10000;
    public boolean followRedirects = true;
}
