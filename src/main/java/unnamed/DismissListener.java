package unnamed;

import android.content.DialogInterface;

/**
 * Told when a dialog or sheet goes away, or a message has been shown: a Runnable owner runs
 * then, so it can clean up.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final byte kind;

    public DismissListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        onMessageShown();
    }

    public void onMessageShown() {
        if (owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
    }
}
