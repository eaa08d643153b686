/*
 * Stand-in for the ads SDK's AdOverlayInfoParcel (ad SDKs are not rebuilt). Only its table of the
 * objects that full-screen ad overlays still hold, by overlay id (d0), is used: no overlay is
 * ever opened, so it stays empty.
 */
package com.google.android.gms.ads.internal.overlay;

import java.util.concurrent.ConcurrentHashMap;

public final class AdOverlayInfoParcel {
    public static final ConcurrentHashMap<Long, Object> d0 = new ConcurrentHashMap<>();

    private AdOverlayInfoParcel() {
    }
}
