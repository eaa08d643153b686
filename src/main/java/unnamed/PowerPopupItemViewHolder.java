package unnamed;

import android.view.View;

/** A row of the power popup. */
public class PowerPopupItemViewHolder extends BaseViewHolder {
    public PowerPopupItemViewHolder(View itemView) {
        super(itemView);
    }
}
