package unnamed;

import android.content.IntentFilter;

/**
 * Decides whether the app shows night mode on its own: computeState gives 1 for day and 2 for
 * night, the broadcasts of getIntentFilter can change that, and refresh has the delegate apply it.
 */
public abstract class NightModeTrigger {
    public final ThemeDelegate delegate;

    public NightModeTrigger(ThemeDelegate delegate) {
        this.delegate = delegate;
    }

    public abstract IntentFilter getIntentFilter();

    public abstract int computeState();

    public abstract void refresh();
}
