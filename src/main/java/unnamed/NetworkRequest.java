package unnamed;

import android.util.Log;

/**
 * A queued network request: it delivers its response to the response listener or its error to
 * listener, unless it has been canceled, and is finished once delivered.
 */
public abstract class NetworkRequest {
    public final Object lock = new Object();
    public ErrorListener listener;
    private boolean canceled;
    private boolean finished;

    public NetworkRequest(ErrorListener listener) {
        this.listener = listener;
    }

    public abstract void deliverResponse(Object response);

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public void cancel() {
        synchronized (lock) {
            canceled = true;
            listener = null;
        }
    }

    public void finish(String tag) {
        synchronized (lock) {
            finished = true;
            listener = null;
        }
        Log.v("NetworkRequest", tag);
    }

    /** The response delivered so far is not the last one; the request stays open. */
    public void markIntermediate(String tag) {
        Log.v("NetworkRequest", tag);
    }

    public boolean isFinished() {
        synchronized (lock) {
            return finished;
        }
    }
}
