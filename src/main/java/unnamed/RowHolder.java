package unnamed;

import android.view.View;

/** A row of the notification list, found by position for the clear-all animation. */
public class RowHolder extends RecyclerHolder {
    public RowHolder(View itemView) {
        super(itemView);
    }
}
