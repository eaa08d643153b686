/*
 * Starts an EmojiFontLoader for the request, wrapped in a DispatchRunnable2. It posts to the
 * executor when one has been set and otherwise runs the loader on the calling thread.
 */
package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Executor;

/** Loads the emoji font from its provider on the executor set under lock. */
public final class FontProviderHolder {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public Executor executor;

    public FontProviderHolder(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    public void load(LoaderCallback callback) {
        Executor run;
        // Only the read of executor is locked; the loader then runs outside the lock.
        synchronized (lock) {
            run = executor;
        }
        EmojiFontLoader loader = new EmojiFontLoader(context, request, callback);
        if (run != null) {
            run.execute(new DispatchRunnable2(loader, (byte) 2));
        } else {
            new DispatchRunnable2(loader, (byte) 2).run();
        }
    }
}
