package unnamed;

import android.view.View;

/**
 * Follows a view's attachment. Kind 0: a compose view's layer strategy registers its callbacks
 * with the application on attach and drops them on detach. Kind 8: a banner waiting for the ad
 * set-up stops following the window once it leaves it.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final byte kind;
    public final Object owner;

    public AttachStateListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (kind == 0) {
            ComposeViewStrategy strategy = (ComposeViewStrategy) owner;
            if (!strategy.callbacksRegistered) {
                view.getContext().getApplicationContext().registerComponentCallbacks(strategy.configCallbacks);
                strategy.callbacksRegistered = true;
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (kind == 0) {
            ComposeViewStrategy strategy = (ComposeViewStrategy) owner;
            if (strategy.callbacksRegistered) {
                view.getContext().getApplicationContext().unregisterComponentCallbacks(strategy.configCallbacks);
                strategy.callbacksRegistered = false;
            }
        } else if (kind == 8) {
            // The pending load still runs once the ad set-up is done; the banner then serves no ad.
            view.removeOnAttachStateChangeListener(this);
        }
    }
}
