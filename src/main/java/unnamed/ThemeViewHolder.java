package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A theme cell: in the theme list its thumbnail, name and applied mark; on the theme's page the
 * container its desktop preview is drawn into.
 */
public final class ThemeViewHolder extends RecyclerHolder {

    public ImageView thumbnail;
    public TextView nameView;
    public ImageView indicator;
    public ViewGroup previewContainer;

    public ThemeViewHolder(View itemView) {
        super(itemView);
    }
}
