package unnamed;

/** The image downloader's HTTP client, with its disk cache. */
public final class NetClient {
    public final HttpDiskCache cache;

    public NetClient(NetClientBuilder builder) {
        this.cache = builder.cache;
    }
}
