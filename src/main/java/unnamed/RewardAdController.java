package unnamed;

import android.app.Activity;

/**
 * Shows a rewarded video so a game can be continued. No ad service is available in this build:
 * loading finds no ad, so {@link #isLoaded} stays false and nothing is shown or rewarded.
 */
public final class RewardAdController {

    public final Activity activity;
    /** Told when an ad was watched, or when none can be shown. */
    public Object callback;
    /** Registered with the app while a load is on. */
    public Object listener;
    /** The loaded ad, while there is one. */
    public Object handle;
    public boolean cancelled, loading, shown;

    public RewardAdController(Activity activity, Object callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final boolean isLoaded() {
        return handle != null;
    }

    /** Asks for an ad; without an ad service there is none to load. */
    public final void load() {
        loading = false;
        handle = null;
    }

    public final void show() {
        if (handle == null || cancelled) return;
        shown = true;
    }
}
