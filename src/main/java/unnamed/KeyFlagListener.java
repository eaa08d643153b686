/*
 * Reacts to ad view events for a NativeAdViewReporter. When the event's j flag is set and the
 * owner's w is not null, it stores true under its key in the owner's H map. It then calls the
 * owner's t with the holder's ad view, asset views, clickable views and true. Flag q2 decides
 * whether this runs while locked on the listener or without a lock; both paths do the same work.
 */
package unnamed;

public final class KeyFlagListener implements AdViewEventListener {

    public final String key;
    public final NativeAdViewReporter owner;

    public KeyFlagListener(NativeAdViewReporter owner, String str) {
        this.key = str;
        this.owner = owner;
    }

    @Override
    public final void o0(AdViewEvent event) {
        AdsFlag flag = AdsSettingFlags.q2;
        if (((Boolean) AdsFlags.e.c.a(flag)).booleanValue()) {
            synchronized (this) {
                if (event.j) {
                    NativeAdViewReporter recorder = this.owner;
                    if (recorder.w != null) {
                        recorder.H.put(this.key, Boolean.TRUE);
                        // w is read again into a local and null-checked, so a holder cleared after
                        // the first check is not dereferenced.
                        NativeAdViewHolder current = this.owner.w;
                        if (current == null) {
                            return;
                        }
                        // This path uses one snapshot of owner.w for all three views, as the unlocked path does.
                        this.owner.t(current.getAdView(), current.getAssetViews(), current.getClickableViews(), true);
                    }
                }
            }
            return;
        }
        if (event.j) {
            NativeAdViewReporter recorder2 = this.owner;
            if (recorder2.w != null) {
                recorder2.H.put(this.key, Boolean.TRUE);
                NativeAdViewHolder current2 = this.owner.w;
                if (current2 != null) {
                    this.owner.t(current2.getAdView(), current2.getAssetViews(), current2.getClickableViews(), true);
                }
            }
        }
    }
}
