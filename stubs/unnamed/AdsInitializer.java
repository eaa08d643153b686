package unnamed;

import android.content.Context;

/**
 * Stand-in for the ads SDK's initializer (MobileAds.initialize): ads are not rebuilt here, so
 * initializing only records that it was asked for and tells the listener at once.
 */
public final class AdsInitializer {
    private static final AdsInitializer INSTANCE = new AdsInitializer();

    public volatile boolean initialized;

    private AdsInitializer() {
    }

    public static AdsInitializer getInstance() {
        return INSTANCE;
    }

    /** The listener, when it is a Runnable, runs once initializing is done. */
    public void initialize(Context context, Object listener) {
        initialized = true;
        if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        }
    }
}
