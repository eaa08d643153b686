package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Hears how the emoji font load went: the metadata is kept on success, a failure goes to the
 * callback; either way the loader's executor is shut down.
 */
public final class LoadCallbackImpl implements LoaderCallback {
    public final ResultCallback callback;
    public final ThreadPoolExecutor executor;
    public volatile ButtonRow loaded;

    public LoadCallbackImpl(ResultCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(ButtonRow metadata) {
        loaded = metadata;
        executor.shutdown();
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onError(error);
        } finally {
            executor.shutdown();
        }
    }
}
