package unnamed;

import android.app.Application;

/**
 * Follows the activities of the app; unregistered from the application when no longer needed.
 */
public interface ActivityLifecycleCallback extends Application.ActivityLifecycleCallbacks {
}
