package unnamed;

/**
 * One ad format's loader: its source and requestor, the ad to present and the last ad loaded.
 */
public class AdHolder {
    public final AdSource source;
    public final AdRequestor requestor;
    public Object ad;
    public Object loadedAd;

    public AdHolder(AdSource source, AdRequestor requestor) {
        this.source = source;
        this.requestor = requestor;
    }
}
