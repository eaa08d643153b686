package unnamed;

import android.content.Context;

/** The app's instance of the analytics client: its context and options, usable until deleted. */
public final class AppInstance {
    /** The client's options: the id of the app that it reports for. */
    public static final class Options {
        public final String appId;

        public Options(String appId) {
            this.appId = appId;
        }
    }

    public final Context context;
    public final Options config;
    public volatile boolean deleted;

    public AppInstance(Context context, Options config) {
        this.context = context;
        this.config = config;
    }

    public void ensureReady() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
