package unnamed;

import android.os.IBinder;

/**
 * The binder proxy of the publisher's web view, through which AdEventHandler sends its events.
 */
public class WebViewBinderProxy extends BinderProxy2 {

    public WebViewBinderProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
