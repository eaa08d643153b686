package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.Collections;
import java.util.List;

/** Moves a page of the main activity's page list from one position to another. */
public final class PageMoveHandler {
    public final ActivityTask task;
    public final byte kind;

    public PageMoveHandler(ActivityTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    /** False when either position is outside the list. */
    public boolean move(int from, int to) {
        MainActivity activity = (MainActivity) task.third;
        List items = activity.pageItems;
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return false;
        }
        Collections.swap(items, from, to);
        RecyclerView.Adapter adapter = activity.pageRecycler.getAdapter();
        if (adapter != null) {
            adapter.notifyItemMoved(from, to);
        }
        return true;
    }
}
