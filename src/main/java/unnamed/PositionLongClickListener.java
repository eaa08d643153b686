package unnamed;

import android.view.View;

/** A cell's long press, handed to the list's listener with the cell's bound position. */
public final class PositionLongClickListener implements View.OnLongClickListener {
    public final byte kind;
    public final RecentAppsListener listener;
    public final int position;

    public PositionLongClickListener(RecentAppsListener listener, int position, byte kind) {
        this.kind = kind;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (listener == null) {
            return false;
        }
        listener.onItemLongClick(position);
        return true;
    }
}
