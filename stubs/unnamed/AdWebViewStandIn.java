package unnamed;

/**
 * Stand-in for the ads SDK's ad web view (renamed, short member names). Ads are not rebuilt, so
 * it shows nothing: K0 records the last visibility report and its time, destroy releases it.
 */
public class AdWebViewStandIn {
    public boolean visible;
    public long reportedAt;
    public boolean destroyed;

    public void K0(boolean visible, long time) {
        this.visible = visible;
        this.reportedAt = time;
    }

    public void destroy() {
        destroyed = true;
    }
}
