package unnamed;

/** What one adapter load works on: the ad's references, the request and the adapter's name. */
public final class AdLoadContext {
    public final DualRef dualRef;
    public final AdRequestData request;
    public final String adapterName;

    public AdLoadContext(DualRef dualRef, AdRequestData request, String adapterName) {
        this.dualRef = dualRef;
        this.request = request;
        this.adapterName = adapterName;
    }
}
