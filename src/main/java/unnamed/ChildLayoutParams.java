package unnamed;

import android.view.ViewGroup;

/** The layout parameters of a list's child, with its margins. */
public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
