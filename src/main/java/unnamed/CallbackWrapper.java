package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * A callback of the text toolbar's helper: kind 0 makes the content callback, 1 starts and 2
 * stops the action mode. Elsewhere it carries a browser-tab callback in callback.
 */
public final class CallbackWrapper implements Runnable {
    /** Told whether an origin was validated for a browser tab. */
    public interface Callback {
        void onValidationResult(int relation, Uri origin, boolean verified, Bundle extras);
    }

    public final Object owner;
    public final byte kind;
    public Callback callback;

    public CallbackWrapper(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The content callback: the owner itself. */
    public Object create() {
        return owner;
    }

    /** Starts (1, by its pending start task) or stops (2) the owner's action mode. */
    @Override
    public void run() {
        if (!(owner instanceof ActionModeCallbackHelper)) {
            return;
        }
        ActionModeCallbackHelper helper = (ActionModeCallbackHelper) owner;
        if (kind == 1 && helper.actionModeState != null) {
            helper.actionModeState.run();
        }
        if (kind == 2 && helper.actionMode != null) {
            helper.actionMode.finish();
            helper.actionMode = null;
        }
    }
}
