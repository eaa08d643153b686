package unnamed;

import android.view.View;

/**
 * A pending animation: the holder of the icon it animates and the icon's position in its list.
 */
public class AnimatorOperation {

    /** Holds the icon view that the animation runs on. */
    public static class Owner {
        public View iconView;
    }

    public Owner owner;
    public int index;
}
