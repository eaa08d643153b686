package unnamed;

import android.app.Activity;

/** The image viewer's callback for a loaded wallpaper image: the activity it belongs to. */
public final class AvatarLoadCallback {

    public final Activity activity;

    public AvatarLoadCallback(Activity activity) {
        this.activity = activity;
    }
}
