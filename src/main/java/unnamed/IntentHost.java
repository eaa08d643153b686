package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/** Starts intents for a result through its launcher. */
public final class IntentHost {
    public final ActivityResultLauncher<Intent> launcher;

    public IntentHost(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }
}
