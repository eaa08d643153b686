package unnamed;

import android.media.Spatializer;

/**
 * Follows the audio spatializer: whenever it is turned on or off, or becomes available or not,
 * the given action runs.
 */
public class StateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final SpatializerHelper helper;
    public final Runnable onChange;

    public StateListener(SpatializerHelper helper, Runnable onChange) {
        this.helper = helper;
        this.onChange = onChange;
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        onChange.run();
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        onChange.run();
    }
}
