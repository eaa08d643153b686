package unnamed;

import androidx.lifecycle.LifecycleObserver;

import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;

/**
 * Stand-in for the native ads of the widget picker and settings: ads are not served here, so the
 * manager stays disabled, no load starts, and its slots and listeners never get an ad. It follows
 * the screen's lifecycle and lets go of everything when the screen is destroyed.
 */
public final class AdManager implements LifecycleObserver {
    public final AdHost host;
    public final LifecycleHost lifecycleHost;
    public final boolean preload;
    public final ArrayList listeners = new ArrayList();
    public final ArrayList slots = new ArrayList();
    public Object currentAd;
    public Object pendingLoad;
    public LoadRunnable pendingRunnable;

    public AdManager(MainActivity activity, boolean preload) {
        this.host = new AdHost(activity);
        this.lifecycleHost = new LifecycleHost(activity);
        this.preload = preload;
    }

    /** Ads are not served, so the manager is always disabled. */
    public boolean isDisabled() {
        return true;
    }

    /** Starts the first load, unless disabled. */
    public void init() {
        reload();
    }

    /** Tries a new load, unless disabled or one is waiting already. */
    public void reload() {
        if (isDisabled() || pendingRunnable != null) {
            return;
        }
        pendingRunnable = new LoadRunnable(this, (byte) 1);
        pendingRunnable.run();
        pendingRunnable = null;
    }

    public void onDestroy(LifecycleHost host) {
        listeners.clear();
        slots.clear();
        currentAd = null;
        pendingLoad = null;
        pendingRunnable = null;
    }

    /** The settings screen's ad: none is served, so nothing is loaded or shown. */
    public static void load(LauncherSettingsActivity activity, AdLoadCallback callback, ControllerHolder holder) {
    }
}
