package unnamed;

import android.view.View;

/** A view to fade out after a short pause. */
public final class FadeTarget {

    public final View view;

    public FadeTarget(View view) {
        this.view = view;
    }
}
