package unnamed;

/** A built request payload and the config it was built for. */
public final class PayloadHolder {
    public final PayloadBuilder builder;
    public AdConfig config;

    public PayloadHolder(PayloadBuilder builder) {
        this.builder = builder;
    }
}
