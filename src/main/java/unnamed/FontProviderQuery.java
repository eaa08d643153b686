package unnamed;

/** A downloadable font to ask a font provider for: the provider's authority and package, and the query. */
public final class FontProviderQuery {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;

    public FontProviderQuery(String providerAuthority, String providerPackage, String query) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
    }
}
