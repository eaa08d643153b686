package unnamed;

/** A TLS cipher suite, by its standard name. */
public final class CipherSuiteHolder {
    public final String name;

    public CipherSuiteHolder(String name) {
        this.name = name;
    }
}
