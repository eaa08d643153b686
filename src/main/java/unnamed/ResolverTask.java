package unnamed;

import android.content.ContentResolver;

/** A query on the content resolver, run once its permission is granted; as a Callable it answers true once run. */
public final class ResolverTask implements Runnable, java.util.concurrent.Callable<Boolean> {
    public final ContentResolver resolver;
    public final byte kind;

    public ResolverTask(ContentResolver resolver, byte kind) {
        this.resolver = resolver;
        this.kind = kind;
    }

    @Override
    public void run() {
        resolver.notifyChange(android.provider.Settings.System.CONTENT_URI, null);
    }

    @Override
    public Boolean call() {
        run();
        return true;
    }
}
