package unnamed;

import android.view.View;

/** A cell's tap, handed to the list's listener with the position bound when the cell was bound. */
public final class PositionClickListener implements View.OnClickListener {
    public final byte kind;
    public final RecentAppsListener listener;
    public final int position;

    public PositionClickListener(RecentAppsListener listener, int position, byte kind) {
        this.kind = kind;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
