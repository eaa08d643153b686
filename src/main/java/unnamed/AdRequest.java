package unnamed;

import java.util.List;

/**
 * An ad request as the ad components see it: the ad unit and request ids, the adapters it may
 * use, its extras, the ad unit's own reward (which, when set, replaces the one the ad network
 * reports), and whether its exposure is tracked.
 */
public final class AdRequest {
    public String adUnitId;
    public String requestId;
    public List adapterNames;
    public AdExtras extras;
    public Size2 fallback;
    public boolean trackingEnabled;
}
