package unnamed;

import java.util.Arrays;

/**
 * A connection spec: whether TLS is used, whether cleartext is allowed, and the cipher suites and
 * TLS versions offered (null for the platform's defaults).
 */
public final class ConnectionSpec {
    public final boolean tls;
    public final boolean supportsTlsExtensions;
    public final String[] cipherSuites;
    public final String[] tlsVersions;

    public ConnectionSpec(boolean tls, boolean supportsTlsExtensions, String[] cipherSuites, String[] tlsVersions) {
        this.tls = tls;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuites = cipherSuites;
        this.tlsVersions = tlsVersions;
    }

    @Override
    public String toString() {
        return "ConnectionSpec(cipherSuites=" + Arrays.toString(cipherSuites) + ", tlsVersions="
                + Arrays.toString(tlsVersions) + ", supportsTlsExtensions=" + supportsTlsExtensions + ")";
    }
}
