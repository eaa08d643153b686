package unnamed;

import android.view.View;

/** A row of an app's long-press popup. */
public class PopupActionViewHolder extends BaseViewHolder {
    public PopupActionViewHolder(View itemView) {
        super(itemView);
    }
}
