package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/** Starts a registered activity-for-result contract (a picker, a permission, a screen) with its input. */
public final class PhotoPickerLauncher {

    public final ActivityResultLauncher<Object> launcher;

    public PhotoPickerLauncher(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    /**
     * Registers contract on activity; callback gets the contract's output. Must run before the
     * activity is started, as a field initialiser or in the constructor does.
     * contract must be an ActivityResultContract.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static PhotoPickerLauncher register(ComponentActivity activity,
            ActivityResultCallback<?> callback, Object contract) {
        ActivityResultLauncher launcher = activity.registerForActivityResult(
                (ActivityResultContract) contract, (ActivityResultCallback) callback);
        return new PhotoPickerLauncher((ActivityResultLauncher<Object>) launcher);
    }

    public final void launch(Object input) {
        launcher.launch(input);
    }

    public final void launch(Object input, ActivityOptionsCompat options) {
        launcher.launch(input, options);
    }
}
