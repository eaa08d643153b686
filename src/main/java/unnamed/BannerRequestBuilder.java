package unnamed;

/**
 * Collects the options of a banner request; a request with none asks for any banner.
 */
public final class BannerRequestBuilder {
    public final byte kind;

    public BannerRequestBuilder(byte kind) {
        this.kind = kind;
    }
}
