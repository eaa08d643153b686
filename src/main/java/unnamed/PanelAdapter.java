package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The apps panel's list; refresh redraws every row. */
public abstract class PanelAdapter extends RecyclerView.Adapter {
    public void refresh() {
        notifyDataSetChanged();
    }
}
