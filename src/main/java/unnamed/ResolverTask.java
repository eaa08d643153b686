package unnamed;

import android.content.ContentResolver;

/** A query on the content resolver, run once its permission is granted. */
public final class ResolverTask implements Runnable {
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
}
