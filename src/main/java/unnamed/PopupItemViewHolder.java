package unnamed;

import android.view.View;

/** A row of a taskbar or start-menu popup. */
public class PopupItemViewHolder extends BaseViewHolder {
    public PopupItemViewHolder(View itemView) {
        super(itemView);
    }
}
