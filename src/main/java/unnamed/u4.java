package unnamed;

import android.view.View;

/** The soft keyboard controller of a view. */
public final class u4 {
    public final View view;

    public u4(View view) {
        this.view = view;
    }
}
