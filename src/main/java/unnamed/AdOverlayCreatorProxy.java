/*
 * Binder proxy for the ad overlay creator interface, built from its descriptor and a fixed code.
 */
package unnamed;

import android.os.IBinder;

public final class AdOverlayCreatorProxy extends BinderProxy2 implements AdOverlayCreator
{
    public AdOverlayCreatorProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator", (byte)4);
    }
}
