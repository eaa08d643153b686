/*
 * Lets go of the shared wake lock once a pending task that was handed a wakeful intent completes,
 * and only the first time for that intent.
 */
package unnamed;

import android.content.Intent;

/** Kind 27: once a wakeful intent has been handed on, its wake lock is let go. */
public final class TaggedListener implements PendingTask.CompleteListener {
    public final Intent intent;
    public final byte kind;

    public TaggedListener(Intent intent, byte kind) {
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void onComplete(PendingTask task) {
        synchronized (WakeLocks.lock) {
            // The check and the clearing of the extra happen together under WakeLocks.lock, so a
            // repeated completion for the same intent finds the flag false and releases nothing.
            if (WakeLocks.wakeLock != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                if (WakeLocks.wakeLock.isHeld()) {
                    WakeLocks.wakeLock.release();
                }
            }
        }
    }
}
