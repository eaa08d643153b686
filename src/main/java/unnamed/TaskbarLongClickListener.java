package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * A long press on a taskbar app arms the drag: once the finger then moves far enough,
 * TouchDragListener picks the app up.
 */
public final class TaskbarLongClickListener implements View.OnLongClickListener {
    public final PickerAdapter adapter;
    public final TaskbarViewHolder holder;

    public TaskbarLongClickListener(PickerAdapter adapter, TaskbarViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = holder.b();
        if (position < 0 || position >= adapter.items.size()
                || PickerAdapter.isTaskbarGap((AppEntry) adapter.items.get(position))) {
            return false;
        }
        holder.touchTracking = true;
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        return true;
    }
}
