package unnamed;

/** What a TLS socket can be told beyond the platform API (ALPN protocols), made by a SocketAdapterFactory for a socket it matches. */
public interface SocketAdapter {
}
