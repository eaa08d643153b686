package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** Compose stand-in: the view group that holds view-based graphics layers. */
public abstract class LayerContainer extends FrameLayout {
    public LayerContainer(Context context) {
        super(context);
    }
}
