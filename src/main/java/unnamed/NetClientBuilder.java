package unnamed;

/** Settings of a new NetClient: its disk cache. */
public final class NetClientBuilder {
    public HttpDiskCache cache;
}
