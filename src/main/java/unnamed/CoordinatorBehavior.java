package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * What a child of a coordinator layout does beyond being laid out, named in its layout_behavior
 * attribute and made from the layout's attributes. It is told when it is attached to its child's
 * layout params; by default it does nothing there.
 */
public abstract class CoordinatorBehavior {
    public CoordinatorBehavior() {
    }

    public CoordinatorBehavior(Context context, AttributeSet attrs) {
    }

    public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
    }
}
