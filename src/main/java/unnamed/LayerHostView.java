package unnamed;

import android.content.Context;

/** Compose stand-in: the one container of view-based graphics layers of a compose view. */
public final class LayerHostView extends LayerContainer {
    public LayerHostView(Context context) {
        super(context);
    }
}
