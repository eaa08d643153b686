/*
 * Settles one pending interstitial ad: success registers it with the holder's manager, and failure
 * logs the error and passes it to the holder's error listener. Both paths then clear all three
 * fields, so later callbacks do nothing.
 */
package unnamed;

public final class InterstitialAdCallback extends AdCallbackBase {
    public ParseResult adHolder;
    public String adUnitId;
    public PendingAd pendingAd;

    @Override
    public final void onAdLoaded() {
        ParseResult holder = adHolder;
        PendingAd pendingAd = this.pendingAd;
        // Both adHolder and pendingAd must be set before a result arrives, or the result is
        // dropped.
        if (pendingAd == null || holder == null) {
            return;
        }
        ((AdLoadHandler) holder.manager).register(pendingAd);
        this.pendingAd = null;
        this.adHolder = null;
        this.adUnitId = null;
    }

    @Override
    public final void onAdFailedToLoad(MediaInfo format) {
        ParseResult holder = this.adHolder;
        if (this.pendingAd == null || holder == null) {
            return;
        }
        String message = format.getMessage().toString();
        String str = this.adUnitId;
        // 57 is the combined length of the two fixed texts (43 + 14); a null adUnitId is printed
        // as null.
        AdsLog.logWarning(new StringBuilder(String.valueOf(message).length() + 57 + String.valueOf(str).length()).append("Failed to load interstitial ad with error: ").append(message).append(" for ad unit: ").append(str).toString());
        ((AdErrorHandler) holder.errorListener).onError(format);
        this.pendingAd = null;
        this.adHolder = null;
        this.adUnitId = null;
    }
}
