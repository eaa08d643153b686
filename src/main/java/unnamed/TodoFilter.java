package unnamed;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.function.Predicate;

/** Picks the to-do items that are done, for "clear done". */
public final class TodoFilter implements Predicate<PendingRename> {
    public final ToolActivity activity;

    public TodoFilter(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(PendingRename item) {
        return item.done;
    }
}
