package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A wallpaper tile of the store grid: its thumbnail and title. */
public class ListPosition extends BaseViewHolder {
    public ImageView thumbnail;
    public TextView title;

    public ListPosition(View itemView) {
        super(itemView);
    }
}
