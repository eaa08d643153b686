package unnamed;

/**
 * An event of an ad: a reward earned (its result, with the ad unit and request it belongs to),
 * or a change of the ad's state; visible tells whether the ad shows on screen.
 */
public final class AdEvent {
    public static final AdEvent INITIALIZED = new AdEvent(null, null, null, (byte) 0);

    public final AdResult result;
    public final String adUnitId;
    public final String requestId;
    public final byte kind;
    public boolean visible;

    public AdEvent(AdResult result, String adUnitId, String requestId, byte kind) {
        this.result = result;
        this.adUnitId = adUnitId;
        this.requestId = requestId;
        this.kind = kind;
    }
}
