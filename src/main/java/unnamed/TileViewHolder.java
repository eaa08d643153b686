package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/** A tile of the Customise grid: its icon and label, in a grid of the given number of columns. */
public final class TileViewHolder extends RecyclerHolder {
    public final ImageView icon;
    public final TextView label;
    public final int columns;

    public TileViewHolder(View itemView, int columns) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.iv_icon);
        this.label = itemView.findViewById(R.id.tv_label);
        this.columns = columns;
    }
}
