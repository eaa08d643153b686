package unnamed;

/** What a TLS socket can be told beyond the platform API (ALPN protocols), made by an ia1 for a socket it matches. */
public interface u66 {
}
