package unnamed;

import android.os.IBinder;

/**
 * Completes a future from a callback: the result or the error it is given, and {@code c}, the
 * future whose cancelling stops the work.
 */
public final class CallbackCompleter implements ResultCallback {
    public SimpleListenableFuture c = new SimpleListenableFuture();
    public volatile Object value;
    public volatile Throwable error;

    @Override
    public void onResult(MediaInfo result) {
        onResult((Object) result);
    }

    @Override
    public void onResult(Object result) {
        value = result;
        c.complete();
    }

    @Override
    public void onError(Throwable failure) {
        error = failure;
        c.complete();
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
