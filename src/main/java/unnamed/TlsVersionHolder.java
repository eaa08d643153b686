package unnamed;

/** A TLS protocol version, by its standard name such as "TLSv1.3". */
public final class TlsVersionHolder {
    public final String name;

    public TlsVersionHolder(String name) {
        this.name = name;
    }
}
