/*
 * Accepts a request only when its extras carry a payload, and does the work off the calling
 * thread. handleAsync wraps this handler, the reference and the request in a DeferredCall of kind
 * 5 and chains it on the stored executor through RoomQueryHelper. The deferred call receives this
 * handler, so every stored collaborator is reachable from it.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AsyncRequestHandler implements RequestHandler {
    public final Context context;
    public final RequestRepository repository;
    public final Executor executor;
    public final RequestStore store;
    public final AdConfig2 analytics;
    public final SettingsProvider settings;
    public final RequestLogger logger;

    public AsyncRequestHandler(RequestRepository repository, Context context, Executor executor, RequestStore store, AdConfig2 analytics, SettingsProvider settings, RequestLogger logger) {
        this.context = context;
        this.repository = repository;
        this.executor = executor;
        this.store = store;
        this.analytics = analytics;
        this.settings = settings;
        this.logger = logger;
    }

    @Override
    public final boolean canHandle(DualRef dualRef, AdRequest adRequest) {
        AdExtras extras = adRequest.extras;
        // Returns false when extras are missing or hold no payload; the reference argument is not
        // consulted.
        return extras != null && extras.payload != null;
    }

    @Override
    public final ObservableFuture handleAsync(DualRef dualRef, AdRequest adRequest) {
        return RoomQueryHelper.chain(DualRef2.INSTANCE, new DeferredCall(this, dualRef, adRequest, (byte) 5), this.executor);
    }
}
