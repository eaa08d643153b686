package unnamed;

import android.app.Activity;

/**
 * Stand-in for the app store's in-app review flow. There is no store here, so a review can never
 * be shown; a request is only remembered.
 */
public final class ReviewHelper {
    public final Activity activity;
    /** A review flow is on its way. */
    public boolean pending;
    private boolean requested;

    public ReviewHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean canShow() {
        return false;
    }

    public boolean isRequested() {
        return requested;
    }

    public void request() {
        requested = true;
    }
}
