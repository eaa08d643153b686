/*
 * RecyclerHolder for a row with icon, title and subtitle views, which start null and are assigned
 * by other code.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 extends RecyclerHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public ItemViewHolder2(View view) {
        super(view);
    }
}
