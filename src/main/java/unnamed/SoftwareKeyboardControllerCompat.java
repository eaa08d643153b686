package unnamed;

import android.view.View;

/** The soft keyboard controller of a view. */
public final class SoftwareKeyboardControllerCompat {
    public final View view;

    public SoftwareKeyboardControllerCompat(View view) {
        this.view = view;
    }
}
