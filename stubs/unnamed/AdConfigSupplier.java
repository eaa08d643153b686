package unnamed;

/** Stand-in: the event reporting SDK's provider of the ad settings its processor is built with. */
public final class AdConfigSupplier implements ToolCallback {
    public final AdConfig adConfig;

    public AdConfigSupplier(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    @Override
    public Object get() {
        return adConfig;
    }
}
