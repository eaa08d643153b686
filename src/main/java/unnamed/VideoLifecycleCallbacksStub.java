package unnamed;

import android.os.IBinder;

/** The video lifecycle callbacks of an ad, reached through their binder. */
public class VideoLifecycleCallbacksStub extends BinderProxy2 {
    public VideoLifecycleCallbacksStub(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", (byte) 0);
    }
}
