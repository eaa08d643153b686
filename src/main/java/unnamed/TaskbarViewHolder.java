package unnamed;

import android.widget.RelativeLayout;

/** A taskbar app: its views, and where a drag on it started. */
public class TaskbarViewHolder extends BaseViewHolder {
    public Object binding;
    public float downRawX;
    public float downRawY;
    public boolean touchTracking;

    public TaskbarViewHolder(RelativeLayout layout) {
        super(layout);
    }

    /** The row's position in the adapter. */
    public int b() {
        return getAdapterPosition();
    }
}
