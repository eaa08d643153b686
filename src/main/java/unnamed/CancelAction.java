/*
 * Cancellation listener whose kind byte picks the reaction. Kind 0 finishes a pending call with
 * null. Kind 1 reports CANCELLED to a request's callback. Any other kind tears down a
 * current-location request at most once.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelAction implements CancellationSignal.OnCancelListener {
    public final byte kind;
    public final Object target;

    public CancelAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((PendingCall) target).finish(null);
                break;
            case 1:
                PendingRequest request = (PendingRequest) target;
                // A null request is ignored. The callback field is read again before onFinished,
                // so onFinished goes to whatever callback is set once onCancelled returns.
                if (request != null) {
                    RequestCallback callback = request.callback;
                    if (callback != null) callback.onCancelled(TimeUtils.CANCELLED);
                    RequestCallback callback2 = request.callback;
                    if (callback2 != null) callback2.onFinished(TimeUtils.CANCELLED);
                }
                break;
            default:
                CurrentLocationTask locHelper = (CurrentLocationTask) target;
                // Cancel only once; later calls return early.
                synchronized (locHelper) {
                    if (locHelper.cancelled) {
                        return;
                    }
                    locHelper.cancelled = true;
                }
                // Teardown runs outside the lock, after the flag ensures only one caller gets
                // here. It drops the consumer, removes location updates, and removes and clears
                // any pending timeout runnable from the handler.
                locHelper.consumer = null;
                locHelper.locationManager.removeUpdates(locHelper);
                DispatchRunnable2 runnable = locHelper.timeoutRunnable;
                if (runnable != null) {
                    locHelper.handler.removeCallbacks(runnable);
                    locHelper.timeoutRunnable = null;
                }
                break;
        }
    }
}
