package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

/** Starts a registered activity-for-result contract (a picker, a permission, a screen) with its input. */
public final class PhotoPickerLauncher {

    public final ActivityResultLauncher<Object> launcher;

    public PhotoPickerLauncher(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    public final void launch(Object input, ActivityOptionsCompat options) {
        launcher.launch(input, options);
    }
}
