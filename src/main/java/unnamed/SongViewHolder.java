/*
 * Row holder for one song list item; its icon, title, artist, elapsed and duration views are
 * assigned after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SongViewHolder extends RecyclerHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView artistView;
    public TextView elapsedView;
    public TextView durationView;

    public SongViewHolder(View itemView) {
        super(itemView);
    }
}
