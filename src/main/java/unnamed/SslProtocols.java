/*
 * Protocol type whose class load builds a fixed list of SSL and TLS names and discards it.
 */
package unnamed;

import java.util.Arrays;

public final class SslProtocols extends ProtocolBase {
    static {
        Arrays.asList("SSL", "TLS", "TLS_C", "TLS_P");
    }
}
