package unnamed;

/** The context an ad event happened in: the ad unit and the placement. */
public final class ContextInfo {
    public final String adUnitId;
    public final String placement;

    public ContextInfo(String adUnitId, String placement) {
        this.adUnitId = adUnitId;
        this.placement = placement;
    }
}
