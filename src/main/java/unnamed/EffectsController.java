package unnamed;

import android.view.ViewGroup;

/** Runs the enter and exit animations of views in a container. */
public final class EffectsController {
    public final ViewGroup container;

    public EffectsController(ViewGroup container) {
        this.container = container;
    }
}
