/*
 * Recycler view holder that looks up an item's title, category text and icon once, when the holder
 * is created.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class ItemViewHolder extends RecyclerHolder {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView categoryView;

    public ItemViewHolder(View view) {
        super(view);
        // findViewById returns null when the layout lacks the id, and the error then shows only
        // when that field is used.
        this.titleView = (TextView) view.findViewById(R.id.tv_item);
        this.categoryView = (TextView) view.findViewById(R.id.tv_item_category);
        this.iconView = (ImageView) view.findViewById(R.id.iv_item);
    }
}
