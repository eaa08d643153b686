package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

import java.util.concurrent.Callable;

/** Reads a system setting in the background; kind 5 tells whether airplane mode is on. */
public final class ContentResolverTask implements Callable<Boolean> {
    public final ContentResolver resolver;
    public final byte kind;

    public ContentResolverTask(ContentResolver resolver, byte kind) {
        this.resolver = resolver;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        return Settings.Global.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }
}
