/*
 * Translates callbacks from the AdListenerBase contract into calls on an AdEventListener. Each
 * forwarded event carries a new AdContext built from the stored adRef. Click, open, load, load
 * failure, impression, close, leave-application, response-size and visibility events are
 * forwarded, and every other callback is accepted and dropped. A null listener is allowed and
 * turns every callback into a no-op.
 */
package unnamed;

public final class AdListenerAdapter extends AdListenerBase {
    /**
     * Reference that is wrapped into a new AdContext on each forwarded event; it is never replaced
     * after construction.
     */
    public final AdReference adRef;
    /**
     * May be null; every forwarding method checks it before calling.
     */
    public final AdEventListener listener;

    public AdListenerAdapter(AdReference adRef, AdEventListener listener) {
        this.adRef = adRef;
        this.listener = listener;
    }

    @Override // unnamed.AdListenerBase
    public final void onAdClicked() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onClicked(new AdContext(this.adRef));
        }
    }

    @Override // unnamed.AdListenerBase
    public final void onAdOpened() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onOpened(new AdContext(this.adRef));
        }
    }

    /**
     * The metadata, track, start, end, dismiss, completion, media-info, size-change, log,
     * app-event, buffering, playback-start and error-code callbacks in this class have empty
     * bodies, so those signals stop here.
     */
    @Override // unnamed.AdListenerBase
    public final void onAdMetadata(AdEventInfo p0) {
    }

    @Override // unnamed.AdListenerBase
    public final void onTrackAdded(TrackEntry p0, String p1) {
    }

    @Override // unnamed.AdListenerBase
    public final void onAdLoaded() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onLoaded(new AdContext(this.adRef));
        }
    }

    @Override // unnamed.AdListenerBase
    public final void onAdFailedToLoad(int p0) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            // The integer code from the base callback is passed to the listener unchanged as the
            // second argument.
            adEventListener.onFailedToLoad(new AdContext(this.adRef), p0);
        }
    }

    @Override // unnamed.AdListenerBase
    public final void onAdImpression() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onImpression(new AdContext(this.adRef));
        }
    }

    @Override // unnamed.AdListenerBase
    public final void onAdStarted() {
    }

    @Override // unnamed.AdListenerBase
    public final void onAdEnded() {
    }

    @Override // unnamed.AdListenerBase
    public final void onAdDismissed() {
    }

    @Override // unnamed.AdListenerBase
    public final void onAdClosed() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onClosed(new AdContext(this.adRef));
        }
    }

    @Override // unnamed.AdListenerBase
    public final void onAdLeftApplication() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onLeftApplication(new AdContext(this.adRef));
        }
    }

    @Override // unnamed.AdListenerBase
    public final void onAdCompleted() {
    }

    @Override // unnamed.AdListenerBase
    public final void onAdResponse(SizeSource p0) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            // Copies width and height out of the SizeSource into a new Size2, so the listener
            // receives a value object separate from the source. p0 must be non-null when a
            // listener is set, because its width and height are read here.
            adEventListener.onSizeReported(new AdContext(this.adRef), new Size2(p0.width(), p0.height()));
        }
    }

    @Override // unnamed.AdListenerBase
    public final void onMediaInfo(AdEventInfo p0) {
    }

    @Override // unnamed.AdListenerBase
    public final void onAdSizeChanged(Size2 p0) {
    }

    @Override // unnamed.AdListenerBase
    public final void onAdVisible() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onVisible(new AdContext(this.adRef));
        }
    }

    @Override // unnamed.AdListenerBase
    public final void onLog(String p0) {
    }

    @Override // unnamed.AdListenerBase
    public final void onAppEvent(String p0, String p1) {
    }

    @Override // unnamed.AdListenerBase
    public final void onBufferProgress(int p0) {
    }

    @Override // unnamed.AdListenerBase
    public final void onPlaybackStarted() {
    }

    @Override // unnamed.AdListenerBase
    public final void onErrorCode(int p0, String p1) {
    }
}
