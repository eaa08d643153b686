package unnamed;

/** An HTTP client: the timeouts and redirect rule that its calls use. */
public final class HttpClient2 {
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final boolean followRedirects;

    public HttpClient2(HttpClientBuilder builder) {
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.followRedirects = builder.followRedirects;
    }
}
