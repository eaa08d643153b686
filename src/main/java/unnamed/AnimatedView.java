package unnamed;

import android.content.Context;
import android.view.View;

/** A view whose delayed steps run only while it still shows the same generation. */
public abstract class AnimatedView extends View {
    public int generation;

    public AnimatedView(Context context) {
        super(context);
    }
}
