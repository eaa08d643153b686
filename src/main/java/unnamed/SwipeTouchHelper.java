package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Lets list items be swiped away: the list, the swipe callback and the animations still running. */
public final class SwipeTouchHelper {

    /** What a swipe reports to: listener (a SwipeListener). */
    public static final class Callback {
        public final Object listener;

        public Callback(Object listener) {
            this.listener = listener;
        }
    }

    public final Callback callback;
    public final ArrayList recoverAnimations = new ArrayList();
    public RecyclerView recyclerView;

    public SwipeTouchHelper(Callback callback) {
        this.callback = callback;
    }
}
