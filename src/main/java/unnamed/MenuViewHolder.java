package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A row of the long-press menu grid: an icon and a name. */
public final class MenuViewHolder extends RecyclerHolder {

    public ImageView iconView;
    public TextView nameView;

    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
