package unnamed;

import android.content.Context;

/** Writes the remote config response to its cache file, off the main thread. */
public final class ConfigCacheTask implements Runnable {
    public final Context context;
    public final String json;
    public final byte kind;

    public ConfigCacheTask(Context context, String json, byte kind) {
        this.context = context;
        this.json = json;
        this.kind = kind;
    }

    @Override
    public void run() {
        JsonCache.saveCachedConfig(context, json);
    }
}
