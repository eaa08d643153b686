/*
 * Registers at most one platform back callback with a view's OnBackInvokedDispatcher and removes
 * it again. register does nothing while a callback is stored. unregister clears the stored
 * callback only when the view yields a dispatcher, so a later register works only after a
 * successful unregister.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackRegistrar {
    /**
     * Set just before the callback is registered and cleared after it is unregistered.
     */
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(OnBackListener onBack) {
        Objects.requireNonNull(onBack);
        return new PlatformBackCallback(onBack, (byte) 2);
    }

    public void register(OnBackListener onBack, View view, boolean highPriority) {
        if (this.callback == null) {
            OnBackInvokedDispatcher dispatcherA = view.findOnBackInvokedDispatcher();
            if (dispatcherA != null) {
                 // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY and 0 is PRIORITY_DEFAULT.
                 int priority = highPriority ? 1000000 : 0;
                 OnBackInvokedCallback callbackA = createCallback(onBack);
                 // The callback is stored so that unregister can pass the same instance to the
                 // dispatcher.
                 this.callback = callbackA;
                 dispatcherA.registerOnBackInvokedCallback(priority, callbackA);
            }
        }
    }

    public void unregister(View view) {
        OnBackInvokedCallback callback = this.callback;
        if (callback != null) {
            OnBackInvokedDispatcher dispatcherA = view.findOnBackInvokedDispatcher();
            // With no dispatcher the callback stays stored, so every later register call is
            // skipped.
            if (dispatcherA != null) {
                dispatcherA.unregisterOnBackInvokedCallback(callback);
                this.callback = null;
            }
        }
    }
}
