package unnamed;

import android.view.View;

/** A list row's views. */
public class BaseViewHolder extends RecyclerHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
