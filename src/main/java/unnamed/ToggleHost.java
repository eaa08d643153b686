package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * A tool panel over a camera whose torch and freeze its buttons switch (ToggleClickListener):
 * controller is the camera, view the torch button, and updateState shows the freeze state.
 */
public abstract class ToggleHost extends ScalableFrameLayout {
    public MetricsCamera controller;
    public TextView view;

    public ToggleHost(Context context) {
        super(context);
    }

    public abstract void updateState();
}
