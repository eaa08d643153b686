/*
 * The builder collects fetchers in order, and c() hands Loader a copy, so later calls to b do not
 * change a loader that already exists. Loader.submit records each action against its target,
 * cancelling that target's older action, then runs load on the shared executor. load tries
 * fetchers in list order, caches any bitmap, and posts deliver to the main handler. There, only
 * the target's current action completes or errors. submit, cancelRequest and deliver all reach the
 * targets map, and each locks it first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Builds an image loader: {@link #b} adds the fetchers that load its kinds of uri, {@link #c}
 * makes the loader.
 */
public final class PicassoBuilder {
    public final Context context;
    public final byte kind;
    public final ArrayList handlers = new ArrayList();

    public PicassoBuilder(Context context, byte kind) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // Keeps the application context, which lives with the process, rather than whatever
        // context the caller passed.
        this.context = context.getApplicationContext();
        this.kind = kind;
    }

    public PicassoBuilder b(ImageFetcher handler) {
        if (handler == null) {
            throw new IllegalArgumentException("RequestHandler must not be null.");
        }
        // contains uses equals, so registering an equal fetcher twice throws instead of adding it
        // again.
        if (handlers.contains(handler)) {
            throw new IllegalStateException("RequestHandler already registered.");
        }
        handlers.add(handler);
        return this;
    }

    public ImageLoader c() {
        // Copies the list, so the loader's fetchers stay as they were when c() ran.
        return new Loader(context, new ArrayList(handlers));
    }

    /**
     * Loads each request's uri with the first fetcher that handles it, on the loader's executor,
     * and hands the bitmap to the request on the main thread. Bitmaps are kept by key in a
     * memory cache; a view's newer request replaces its older one.
     */
    public static final class Loader extends ImageLoader {
        /** Loaded from the memory cache; from a fetcher. */
        public static final int FROM_MEMORY = 0;
        public static final int FROM_DISK = 1;

        public final Context context;
        public final List handlers;
        public final LruCache<String, Bitmap> cache;
        /**
         * Weak keys let a view that is otherwise gone be collected along with its entry. Entries
         * are otherwise removed by cancelRequest or by a matching deliver.
         */
        public final WeakHashMap<Object, ImageAction> targets = new WeakHashMap<>();

        public Loader(Context context, List handlers) {
            this.context = context;
            this.handlers = handlers;
            // One seventh of the maximum heap, in bytes, clamped to an int and to at least 1. A
            // 256 MB heap gives about 36.6 MB.
            int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 7L);
            this.cache = new LruCache<String, Bitmap>(Math.max(1, maxBytes)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Each entry is sized in bytes, so it is measured in the same unit as the
                    // maxBytes limit.
                    return value.getByteCount();
                }
            };
        }

        @Override
        public Bitmap lookupCache(String key) {
            // A null key is always a miss rather than a lookup.
            return key == null ? null : cache.get(key);
        }

        @Override
        public void cancelRequest(ImageView view) {
            synchronized (targets) {
                ImageAction action = targets.remove(view);
                if (action != null) {
                    action.cancel();
                }
            }
        }

        @Override
        public void submit(ImageAction action) {
            Object target = action.getTarget();
            if (target != null) {
                synchronized (targets) {
                    ImageAction previous = targets.put(target, action);
                    // Submitting the same action again leaves it live. Only a different, older
                    // action for the target is cancelled.
                    if (previous != null && previous != action) {
                        previous.cancel();
                    }
                }
            }
            // An action whose target is null still loads, but it is not tracked, so cancelRequest
            // cannot reach it.
            executor.execute(() -> load(action));
        }

        private void load(ImageAction action) {
            // Skips work cancelled before the executor got to it. A cancel after this point is
            // still caught in deliver.
            if (action.cancelled) {
                return;
            }
            Bitmap bitmap = null;
            Exception error = null;
            try {
                FetchRequest request = new FetchRequest();
                request.data = Uri.parse(action.key);
                // The first fetcher that handles the uri decides the result. If it returns null,
                // later fetchers are not tried.
                for (Object o : handlers) {
                    ImageFetcher handler = (ImageFetcher) o;
                    if (handler.handles(request)) {
                        BitmapResult result = handler.fetch(request, 0);
                        bitmap = result == null ? null : result.bitmap;
                        break;
                    }
                }
                if (bitmap != null) {
                    // Cached under the request's raw key, the same string lookupCache is asked
                    // with.
                    cache.put(action.key, bitmap);
                }
            } catch (Exception e) {
                error = e;
            }
            // Copied into locals that are never reassigned, so the lambda below can capture them.
            Bitmap loaded = bitmap;
            Exception failure = error;
            // Always reported as FROM_DISK, because only fetched bitmaps pass through load.
            mainHandler.post(() -> deliver(loaded, FROM_DISK, action, failure));
        }

        @Override
        public void deliver(Bitmap bitmap, int loadedFrom, ImageAction action, Exception error) {
            if (action.cancelled) {
                return;
            }
            Object target = action.getTarget();
            if (target != null) {
                synchronized (targets) {
                    // Only the view's latest request shows its result.
                    if (targets.get(target) != action) {
                        return;
                    }
                    // Clears the entry once delivered, so a later cancelRequest for the view finds
                    // nothing to cancel.
                    targets.remove(target);
                }
            }
            if (bitmap != null) {
                action.complete(bitmap, loadedFrom);
            } else {
                // No matching fetcher, a null result and a thrown exception all end here alike.
                action.error();
            }
        }
    }
}
