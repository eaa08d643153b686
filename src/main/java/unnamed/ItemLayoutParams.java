package unnamed;

import android.view.ViewGroup;

/** Layout params of a list's child, with margins. */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
