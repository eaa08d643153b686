package unnamed;

import android.os.IBinder;

/** A custom template ad that lives in the ad service, reached over its binder. */
public final class CustomTemplateAdProxy extends BinderProxy2 implements Track {
    public CustomTemplateAdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", (byte) 0);
    }
}
