package unnamed;

import android.app.Activity;
import android.content.ContextWrapper;

/** The screen that native ads are loaded for, as the context the ad calls need. */
public final class AdHost extends ContextWrapper {
    public final Activity activity;

    public AdHost(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
