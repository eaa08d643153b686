package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/** The launcher's shared motion curves, and the list entrance animation. */
public final class Interpolators {
    /** Material standard easing: things that move within the screen. */
    public static final TimeInterpolator standard = new PathInterpolator(0.2f, 0f, 0f, 1f);
    public static final TimeInterpolator STANDARD = standard;
    public static final TimeInterpolator DEFAULT = standard;
    /** Accelerating out: things that leave the screen. */
    public static final TimeInterpolator exit = new PathInterpolator(0.3f, 0f, 1f, 1f);
    /** A dragged item settling back into place. */
    public static final TimeInterpolator reset = new PathInterpolator(0.05f, 0.7f, 0.1f, 1f);
    /** A slight overshoot for items that grow or shrink. */
    public static final TimeInterpolator scale = new PathInterpolator(0.34f, 1.56f, 0.64f, 1f);
    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

    private Interpolators() {
    }

    /** Plays the layout animation resource over the list's items as they are laid out again. */
    public static void runLayoutAnimation(RecyclerView recyclerView, int animRes) {
        if (recyclerView == null) {
            return;
        }
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), animRes);
        recyclerView.setLayoutAnimation(controller);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        recyclerView.scheduleLayoutAnimation();
    }

    public static void applyLayoutAnimation(RecyclerView recyclerView, int animRes) {
        runLayoutAnimation(recyclerView, animRes);
    }
}
