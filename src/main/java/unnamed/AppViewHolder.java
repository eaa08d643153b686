package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** An app row: its tile, label, icon and hidden and locked badges; its adapter fills the views. */
public class AppViewHolder extends BaseViewHolder implements IndexProvider {
    public View container;
    public View tile;
    public TextView label;
    public ImageView icon;
    public ImageView hiddenIcon;
    public ImageView lockedIcon;
    public int defaultTextColor;

    public AppViewHolder(View itemView) {
        super(itemView);
        this.container = itemView;
        this.tile = itemView;
    }

    /** The row's position in its adapter. */
    @Override
    public int index() {
        return getAdapterPosition();
    }
}
