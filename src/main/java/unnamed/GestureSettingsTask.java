package unnamed;

import com.calroro.computerlauncher2.activity.gesture.GestureSettings;

/**
 * Names the gesture settings screen that a MultiTaskRunnable2 step (kinds 21 and 22) fills or
 * refreshes.
 */
public final class GestureSettingsTask {
    public final GestureSettings settings;

    public GestureSettingsTask(GestureSettings settings) {
        this.settings = settings;
    }
}
