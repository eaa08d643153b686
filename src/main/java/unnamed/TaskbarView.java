package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The taskbar's row of pinned and running apps.
 */
public class TaskbarView extends RecyclerView {

    public TaskbarView(Context context) {
        super(context);
    }

    public TaskbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebinds every icon, after the pinned apps or their states have changed.
     */
    public final void refresh() {
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
