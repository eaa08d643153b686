package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** Receives the result of an activity started for a result. */
public interface ActivityResultListener extends ActivityResultCallback {
    default void onResult(Object result) {
        onActivityResult(result);
    }
}
