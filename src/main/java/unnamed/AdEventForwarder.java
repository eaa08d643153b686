/*
 * Forwards ad lifecycle callbacks in one of two modes fixed at construction, reusing the same
 * three Object fields for different data in each. In mode 0, source holds a RemoteEventBridge,
 * lock holds a String and listener holds an AdRequestParcel: a reward is wrapped and sent through
 * the bridge, an open starts loadAd with the parcel and string, and every other callback returns
 * at once. In mode 1, source is a RemoteAdHandler and lock is a private monitor guarding listener,
 * a nested AdListener4 that each callback is forwarded to when it is non-null. For reward and open
 * events in mode 1, a result is first fetched from the handler's service and handed to its
 * callback, and only then forwarded.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class AdEventForwarder extends AdListener4 {
    // 0: reports to a RemoteEventBridge, 1: updates a RemoteAdHandler and forwards to the nested listener
    public final byte mode;
    public final Object source;
    /**
     * In mode 1 every read of listener below synchronizes on this object, so code that replaces
     * listener needs to hold the same monitor for those reads to see the change consistently.
     */
    public final Object lock;
    /**
     * Not final and not set by the mode 1 constructor, so in mode 1 every forward is skipped until
     * something assigns a listener.
     */
    public Object listener;

    public AdEventForwarder(RemoteAdHandler remoteAdHandler) {
        this.mode = (byte) 1;
        this.source = remoteAdHandler;
        this.lock = new Object();
    }

    public AdEventForwarder(RemoteEventBridge remoteEventBridge, String str, AdRequestParcel adRequestParcel) {
        this.mode = (byte) 0;
        // Only this mode rejects a null source, throwing NullPointerException at construction.
        this.source = Objects.requireNonNull(remoteEventBridge);
        this.lock = str;
        this.listener = adRequestParcel;
    }

    @Override
    public void onAdClosed() {
        // Mode 0 ignores closes; onAdImpression, onAdLoaded and onAdFailedToLoad return early for
        // mode 0 in the same way.
        switch (this.mode) {
            case (byte) 0:
                return;
            default:
                synchronized (this.lock) {
                    AdListener4 adListener = (AdListener4) this.listener;
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
                return;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardEvent event) {
        switch (this.mode) {
            case (byte) 0:
                ((RemoteEventBridge) this.source).sendEvent(RemoteEventBridge.wrapEvent(event));
                return;
            default:
                // result stays null when the handler has no service or the remote call throws
                // RemoteException (which is logged), and onResult is still called with that null.
                RemoteResult result = null;
                RemoteAdHandler remoteAdHandler = (RemoteAdHandler) this.source;
                ResultCallback4 callback = remoteAdHandler.callback;
                RemoteService remoteService = remoteAdHandler.service;
                if (remoteService != null) {
                    try {
                        result = remoteService.fetchResult();
                    } catch (RemoteException e) {
                        AdsLog.logException("#007 Could not call remote method.", e);
                    }
                }
                // The handler's callback receives the result before the nested listener hears
                // about the reward, and it is called outside the lock.
                callback.onResult(result);
                synchronized (this.lock) {
                    AdListener4 adListener = (AdListener4) this.listener;
                    if (adListener != null) {
                        adListener.onUserEarnedReward(event);
                    }
                }
                return;
        }
    }

    @Override
    public void onAdImpression() {
        switch (this.mode) {
            case (byte) 0:
                return;
            default:
                synchronized (this.lock) {
                    AdListener4 adListener = (AdListener4) this.listener;
                    if (adListener != null) {
                        adListener.onAdImpression();
                    }
                }
                return;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.mode) {
            // Mode 0 treats an open as the signal to load, passing the stored parcel and string
            // back to the bridge.
            case (byte) 0:
                ((RemoteEventBridge) this.source).loadAd((AdRequestParcel) this.listener, (String) this.lock);
                return;
            default:
                RemoteResult result = null;
                RemoteAdHandler remoteAdHandler = (RemoteAdHandler) this.source;
                ResultCallback4 callback = remoteAdHandler.callback;
                RemoteService remoteService = remoteAdHandler.service;
                if (remoteService != null) {
                    try {
                        result = remoteService.fetchResult();
                    } catch (RemoteException e) {
                        AdsLog.logException("#007 Could not call remote method.", e);
                    }
                }
                callback.onResult(result);
                synchronized (this.lock) {
                    AdListener4 adListener = (AdListener4) this.listener;
                    if (adListener != null) {
                        adListener.onAdOpened();
                    }
                }
                return;
        }
    }

    @Override
    public void onAdLoaded() {
        switch (this.mode) {
            case (byte) 0:
                return;
            default:
                synchronized (this.lock) {
                    AdListener4 adListener = (AdListener4) this.listener;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                return;
        }
    }

    @Override
    public void onAdFailedToLoad() {
        switch (this.mode) {
            case (byte) 0:
                return;
            default:
                synchronized (this.lock) {
                    AdListener4 adListener = (AdListener4) this.listener;
                    if (adListener != null) {
                        adListener.onAdFailedToLoad();
                    }
                }
                return;
        }
    }
}
