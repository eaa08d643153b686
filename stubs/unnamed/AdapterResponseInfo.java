package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the ads SDK's AdapterResponseInfo (by short member names): what one adapter answered
 * to an ad request. E is the adapter's class, F its latency in milliseconds and G its error, if
 * any; the bundle holds its credentials and H, I, J, K the ad source's name, id, instance name and
 * instance id.
 */
public final class AdapterResponseInfo {
    public final String E;
    public long F;
    public AdapterResponseError G;
    public final Bundle credentials;
    public final String H;
    public final String I;
    public final String J;
    public final String K;

    public AdapterResponseInfo(String adapterClassName, long latencyMillis, AdapterResponseError error, Bundle credentials, String sourceName,
            String sourceId, String sourceInstanceName, String sourceInstanceId) {
        this.E = adapterClassName;
        this.F = latencyMillis;
        this.G = error;
        this.credentials = credentials;
        this.H = sourceName;
        this.I = sourceId;
        this.J = sourceInstanceName;
        this.K = sourceInstanceId;
    }
}
