/*
 * Declares the Android binder-facing interface for a remote factory that builds ad objects:
 * banner, interstitial and search managers, loaders, overlays, native, rewarded and settings
 * objects. Every method takes an AdOverlayCallback first, and most also take an AdRequestParcel
 * and an int, with an ad unit String where a size or unit is involved.
 */
package unnamed;

import android.os.IInterface;

public interface AdCreatorInterface extends IInterface {
    RemoteService createBannerAdManager(AdOverlayCallback adOverlayCallback, AdSizeParcel adSizeParcel, String str, AdRequestParcel adRequestParcel, int i);

    AdLoaderBuilder createAdLoaderBuilder(AdOverlayCallback adOverlayCallback, String str, AdRequestParcel adRequestParcel, int i);

    AdUnitLoader createAdUnitLoader(AdOverlayCallback adOverlayCallback, String str, AdRequestParcel adRequestParcel, int i);

    RemoteService createInterstitialAdManager(AdOverlayCallback adOverlayCallback, AdSizeParcel adSizeParcel, String str, AdRequestParcel adRequestParcel, int i);

    /**
     * Unlike the other factories, this one takes two callbacks and no request parcel or int.
     */
    AdManagerImpl createAdManagerImpl(AdOverlayCallback adOverlayCallback, AdOverlayCallback adOverlayCallback2);

    AdOverlayHolder createAdOverlay(AdOverlayCallback adOverlayCallback, AdRequestParcel adRequestParcel, int i);

    NativeAdBuilder createNativeAdBuilder(AdOverlayCallback adOverlayCallback, AdRequestParcel adRequestParcel, int i);

    WidgetCallback createMobileAds(AdOverlayCallback adOverlayCallback, AdRequestParcel adRequestParcel, int i);

    IPermissionHandler createRewardedVideoAd(AdOverlayCallback adOverlayCallback, AdRequestParcel adRequestParcel, int i);

    RemoteService createSearchAdManager(AdOverlayCallback adOverlayCallback, AdSizeParcel adSizeParcel, String str, AdRequestParcel adRequestParcel, int i);

    MobileAdsSettings getMobileAdsSettings(AdOverlayCallback adOverlayCallback, int i);

    /**
     * Takes only the callback, with no request or int, and returns an AdOverlayListener rather
     * than a value type.
     */
    AdOverlayListener getVersion(AdOverlayCallback adOverlayCallback);
}
