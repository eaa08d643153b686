package unnamed;

/**
 * One request for a banner, built from a BannerRequestBuilder.
 */
public final class BannerRequest {
    public final BannerRequestBuilder builder;

    public BannerRequest(BannerRequestBuilder builder) {
        this.builder = builder;
    }
}
