package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that ads are shown in, made for the ads service's context. */
public final class ContextView extends FrameLayout {
    public ContextView(Context context) {
        super(context);
    }
}
