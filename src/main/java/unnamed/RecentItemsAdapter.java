package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The list of recent items in the start menu; refresh redraws every row. */
public abstract class RecentItemsAdapter extends RecyclerView.Adapter {
    public void refresh() {
        notifyDataSetChanged();
    }
}
