package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/** A screen part that starts other screens through its result launcher, in its activity. */
public class HostFragment {
    public Activity activity;
    public ActivityResultLauncher<Intent> launcher;
}
