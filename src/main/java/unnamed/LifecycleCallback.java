package unnamed;

import android.content.Intent;

/**
 * Work that follows the lifecycle of the activity it is registered with, through its hidden
 * fragment: each step does nothing unless the callback takes it.
 */
public abstract class LifecycleCallback {
    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
